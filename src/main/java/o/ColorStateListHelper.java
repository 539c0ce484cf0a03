/*
 * Builds ColorStateLists that give one colour per interaction state, sampled from a source list,
 * and tests drawable state sets. createColorStateList asks resolveColor for the source's colour in
 * each state combination and packs the results into a new list. It uses two entries on Lollipop
 * and newer and ten before that. IS_LOLLIPOP_OR_NEWER is read once at class load and picks both
 * the layout and whether resolveColor doubles alpha.
 */
package o;

import android.content.res.ColorStateList;

import common.ColorTools;

import android.graphics.Color;
import android.os.Build;
import android.util.StateSet;

public class ColorStateListHelper {
    public static final boolean IS_LOLLIPOP_OR_NEWER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    // Raw android.R.attr ids: 16842919 state_pressed, 16843623 state_hovered, 16842908 state_focused,
    // 16842913 state_selected, 16842910 state_enabled.
    private static final int[] PRESSED_STATE = new int[]{16842919};
    private static final int[] HOVERED_FOCUSED_STATE = new int[]{16843623, 16842908};
    private static final int[] FOCUSED_STATE = new int[]{16842908};
    private static final int[] HOVERED_STATE = new int[]{16843623};
    private static final int[] SELECTED_PRESSED_STATE = new int[]{16842913, 16842919};
    private static final int[] SELECTED_HOVERED_FOCUSED_STATE = new int[]{16842913, 16843623, 16842908};
    private static final int[] SELECTED_FOCUSED_STATE = new int[]{16842913, 16842908};
    private static final int[] SELECTED_HOVERED_STATE = new int[]{16842913, 16843623};
    private static final int[] SELECTED_STATE = new int[]{16842913};
    private static final int[] ENABLED_PRESSED_STATE = new int[]{16842910, 16842919};
    static final String TAG;

    private ColorStateListHelper() {
    }

    /**
     * A ColorStateList returns the colour of the first spec that matches, so the specific
     * combinations come first and StateSet.NOTHING, which matches any state, comes last as the
     * fallback. On older versions the entries paired with 0 are transparent: a view that is only
     * selected, and a view in none of the listed states, get no colour.
     */
    public static ColorStateList createColorStateList(ColorStateList list) {
        if (IS_LOLLIPOP_OR_NEWER) {
            // Lollipop and newer: selected views take the source's selected-and-pressed colour,
            // and every other view takes its pressed colour.
            int[][] states = new int[2][];
            int[] colors = new int[]{resolveColor(list, SELECTED_PRESSED_STATE), 0};
            states[0] = SELECTED_STATE;
            colors[1] = resolveColor(list, PRESSED_STATE);
            states[1] = StateSet.NOTHING;
            return new ColorStateList(states, colors);
        } else {
            int[][] states = new int[10][];
            int[] colors = new int[]{resolveColor(list, SELECTED_PRESSED_STATE), resolveColor(list, SELECTED_HOVERED_FOCUSED_STATE), resolveColor(list, SELECTED_FOCUSED_STATE), resolveColor(list, SELECTED_HOVERED_STATE), 0, resolveColor(list, PRESSED_STATE), resolveColor(list, HOVERED_FOCUSED_STATE), resolveColor(list, FOCUSED_STATE), resolveColor(list, HOVERED_STATE), 0};
            states[0] = SELECTED_PRESSED_STATE;
            states[1] = SELECTED_HOVERED_FOCUSED_STATE;
            states[2] = SELECTED_FOCUSED_STATE;
            states[3] = SELECTED_HOVERED_STATE;
            states[4] = SELECTED_STATE;
            states[5] = PRESSED_STATE;
            states[6] = HOVERED_FOCUSED_STATE;
            states[7] = FOCUSED_STATE;
            states[8] = HOVERED_STATE;
            states[9] = StateSet.NOTHING;
            return new ColorStateList(states, colors);
        }
    }

    public static ColorStateList getValidColorStateList(ColorStateList list) {
        if (list != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1 && Color.alpha(list.getDefaultColor()) == 0) {
                Color.alpha(list.getColorForState(ENABLED_PRESSED_STATE, 0));
            }

            return list;
        } else {
            // A null source becomes a single transparent colour, so the caller never receives
            // null.
            return ColorStateList.valueOf(0);
        }
    }

    /**
     * Returns true only when the set holds enabled plus at least one of focused, pressed or
     * hovered. For example, {enabled, pressed} gives true, {pressed} alone gives false, and an
     * empty array gives false.
     */
    public static boolean hasEnabledAndInteractiveState(int[] stateSet) {
        boolean enabled = false;
        boolean interactive = false;
        int[] states = stateSet;
        int length = stateSet.length;

        for(int i = 0; i < length; ++i) {
            int state = states[i];
            if (state == 16842910) {
                enabled = true;
            } else if (state == 16842908 || state == 16842919 || state == 16843623) {
                interactive = true;
            }
        }

        return enabled && interactive;
    }

    private static int resolveColor(ColorStateList list, int[] stateSet) {
        int color = 0;
        if (list != null) {
            color = list.getColorForState(stateSet, list.getDefaultColor());
        }

        // On Lollipop and newer the alpha is doubled and capped at 255 before ColorTools.withAlpha
        // applies it, so alpha 64 becomes 128 and alpha 200 becomes 255. A null list yields colour
        // 0.
        return IS_LOLLIPOP_OR_NEWER ? ColorTools.withAlpha(color, Math.min(Color.alpha(color) * 2, 255)) : color;
    }

    static {
        TAG = ColorStateListHelper.class.getSimpleName();
    }
}
