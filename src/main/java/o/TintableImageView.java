/*
 * Contract for views whose image tint colour list and PorterDuff mode can be set and read back.
 */
package o;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface TintableImageView {
    PorterDuff.Mode getTintMode();

    ColorStateList getTintList();

    void setSupportImageTintList(ColorStateList colorStateList);

    void setSupportImageTintMode(PorterDuff.Mode mode);
}
