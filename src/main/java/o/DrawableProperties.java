/*
 * Records optional drawable settings and copies only the ones that were set onto a drawable.
 * applyTo does nothing for a null drawable.
 */
package o;

import android.annotation.SuppressLint;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

public final class DrawableProperties {
    ColorFilter colorFilter = null;
    int alpha = -1;
    /**
     * Kept separately from colorFilter so that a null filter can still be applied, clearing any
     * existing one.
     */
    boolean hasColorFilter = false;
    /**
     * Tri-state flags: -1 leaves the drawable untouched, 0 applies false and any other value
     * applies true.
     */
    int dither = -1;
    int filterBitmap = -1;

    @SuppressLint(value={"Range"})
    public final void applyTo(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        if (this.alpha != -1) {
            drawable.setAlpha(this.alpha);
        }
        if (this.hasColorFilter) {
            drawable.setColorFilter(this.colorFilter);
        }
        if (this.dither != -1) {
            drawable.setDither(this.dither != 0);
        }
        if (this.filterBitmap != -1) {
            drawable.setFilterBitmap(this.filterBitmap != 0);
        }
    }
}
