package common;

import androidx.core.graphics.ColorUtils;

/**
 * Colours derived from the balance graph's theme colour.
 */
public final class ColorTools {

    private ColorTools() {
    }

    /** The signal indicator's colour: the theme colour lightened by a third. */
    public static int indicatorColor(int themeColor) {
        return ColorUtils.blendARGB(themeColor, 0xFFFFFFFF, 0.33f);
    }

    /** The colour with its alpha set to the given value (0-255). */
    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
