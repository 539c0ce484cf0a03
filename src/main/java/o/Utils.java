package o;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Page measures shared by all pages.
 */
public final class Utils {

    /** Height of a page's title bar in pixels: 56 dp, the standard app bar height. */
    public static float titleBarHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
            Resources.getSystem().getDisplayMetrics());

    private Utils() {
    }
}
