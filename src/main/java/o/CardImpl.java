/*
 * Declares the operations a card view implementation provides, each acting on the view passed in:
 * reading and setting corner radius and maximum elevation, reading elevation, setting and reading
 * the background color list, reading minimum width, and reading and setting minimum height.
 * Separate hooks cover static setup, setup, corner-overlap prevention and compatibility padding.
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;

public interface CardImpl {
    float getRadius(setPopupBackgroundDrawable view);

    void setRadius(setPopupBackgroundDrawable view, float value);

    float getElevation(setPopupBackgroundDrawable view);

    void setBackgroundColor(setPopupBackgroundDrawable view, ColorStateList colorStateList);

    ColorStateList getBackgroundColor(setPopupBackgroundDrawable view);

    void initStatic(setPopupBackgroundDrawable view);

    void onPreventCornerOverlap(setPopupBackgroundDrawable view);

    void onCompatPadding(setPopupBackgroundDrawable view);

    float getMaxElevation(setPopupBackgroundDrawable view);

    void setup();

    void setMaxElevation(setPopupBackgroundDrawable view, float value);

    float getMinWidth(setPopupBackgroundDrawable view);

    /**
     * Takes the context, background colors and starting radius, elevation and maximum elevation in
     * a single call.
     */
    void initialize(setPopupBackgroundDrawable view, Context context, ColorStateList colorStateList, float radius, float elevation, float maxElevation);

    float getMinHeight(setPopupBackgroundDrawable view);

    void setMinHeight(setPopupBackgroundDrawable view, float value);
}
