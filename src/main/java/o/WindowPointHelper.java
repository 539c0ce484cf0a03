/*
 * Computes a window size from the default display's current size range, choosing the dimensions by
 * orientation. It adds the status bar height when the theme is fullscreen. The three static Points
 * are reused as scratch buffers and overwritten on each call.
 */
package o;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public final class WindowPointHelper
{
    private static final Point realSize;
    private static final Point maxSize;
    private static final Point minSize;
    
    public static Point getAdjustedSize(final Context context) {
        final WindowManager windowManager = (WindowManager)context.getSystemService("window");
        if (windowManager == null) {
            throw new AssertionError();
        }
        final Display defaultDisplay = windowManager.getDefaultDisplay();
        defaultDisplay.getCurrentSizeRange(WindowPointHelper.minSize, WindowPointHelper.maxSize);
        defaultDisplay.getSize(WindowPointHelper.realSize);
        // windowFullscreen is read from the context theme, and a missing attribute defaults to
        // false.
        final boolean boolean1 = context.getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowFullscreen }).getBoolean(0, false);
        final Resources resources = context.getResources();
        final int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
        int n = 0;
        // The status bar height is added only when the theme is fullscreen and the dimen resource
        // exists, since getIdentifier returns 0 when it is not found.
        if (boolean1 && identifier > 0) {
            n = (int)resources.getDimension(identifier);
        }
        // A view taller than wide counts as portrait and uses the smallest width with the largest
        // height. For example, minSize (1080, 1017), maxSize (1920, 1857) and realSize (1080,
        // 1920), fullscreen with a 63 status bar, give (1080, 1920).
        if (WindowPointHelper.realSize.x < WindowPointHelper.realSize.y) {
            return new Point(WindowPointHelper.minSize.x, n + WindowPointHelper.maxSize.y);
        }
        // Landscape pairs the largest width with the smallest height; the same figures would give
        // (1920, 1080).
        return new Point(WindowPointHelper.maxSize.x, n + WindowPointHelper.minSize.y);
    }
    
    WindowPointHelper() {
        super();
    }
    
    static {
        minSize = new Point();
        realSize = new Point();
        maxSize = new Point();
    }
}
