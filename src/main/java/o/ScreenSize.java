/*
 * Reads pixel dimensions from the system-wide Resources rather than an app Context, returning the
 * int counts as floats.
 */
package o;

import android.content.res.Resources;

/**
 * The display size in pixels.
 */
public final class ScreenSize {

    private ScreenSize() {
    }

    public static float width() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static float height() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
