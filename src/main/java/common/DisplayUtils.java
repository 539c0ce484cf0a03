package common;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Density conversions against the display's metrics. Screen width and height are in o.ScreenSize.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * True when the shorter side of the display is under 360dp.
     */
    public static boolean isSmallScreen() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int shorter = Math.min(metrics.widthPixels, metrics.heightPixels);
        return shorter / metrics.density < 360f;
    }

    /**
     * True on a tablet: the shorter side of the display is at least 600dp.
     */
    public static boolean isTablet() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density >= 600f;
    }
}
