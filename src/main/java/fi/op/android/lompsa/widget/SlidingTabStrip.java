/*
 * Lays out the tabs in a row and draws a colored bar under the selected child. When positionOffset
 * is above zero, the bar is interpolated toward the next child. selectedPosition and
 * positionOffset are package-private and are set by SlidingTabLayout, which then invalidates the
 * strip.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import fi.op.android.lompsa.R;

public class SlidingTabStrip extends LinearLayout {
    private final int indicatorHeight;
    private final Paint indicatorPaint;
    private final Paint clearPaint;
    private final float fillFraction;
    int selectedPosition;
    float positionOffset;

    SlidingTabStrip(Context context) {
        this(context, null);
    }

    public SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);

        // ViewGroups skip onDraw by default; without this the bar would never be drawn.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;
        int colorSelected = getResources().getColor(R.color.color_selected_tab_title, null);
        int markerSize = 1;
        // 1dp in pixels, truncated; density 3 gives 3 px.
        indicatorHeight = (int) (markerSize * density);

        indicatorPaint = new Paint();
        indicatorPaint.setColor(colorSelected);
        fillFraction = 0.5f;

        clearPaint = new Paint();
        clearPaint.setStrokeWidth(indicatorHeight);
        clearPaint.setColor(Color.TRANSPARENT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();

        // Colored underline below the current selection
        if (getChildCount() > 0) {
            // selectedPosition must be a valid child index while children exist.
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int bottom = selectedTitle.getBottom();
            if (positionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                View nextTitle = getChildAt(selectedPosition + 1);
                // Linear blend of edges: offset 0.5 between lefts 0 and 200 gives 100.
                left = (int) (positionOffset * nextTitle.getLeft() + (1.0f - positionOffset) * left);
                right = (int) (positionOffset * nextTitle.getRight() + (1.0f - positionOffset) * right);
            }

            // The bar straddles the tab's bottom edge by indicatorHeight on each side.
            canvas.drawRect(left, bottom + indicatorHeight, right, bottom - indicatorHeight, indicatorPaint);
        }
    }
}
