/*
 * Builds a themed Context for a view. wrap reads the materialThemeOverlay theme from the view's
 * attributes and style, wraps the context in it, then applies the view's own android:theme or app
 * theme on top.
 */
package common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import androidx.appcompat.view.ContextThemeWrapper;
import fi.op.android.lompsa.R;

public final class ThemeOverlays {
    private static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};
    private static final int[] MATERIAL_THEME_OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

    /** Wraps the context in the theme set by materialThemeOverlay, unless it is already wrapped in it. */
    public static Context wrap(Context ctx, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // TypedArrays are recycled right after reading, as the Android API requires, before any
        // early return.
        TypedArray a = ctx.obtainStyledAttributes(attrs, MATERIAL_THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int themeId = a.getResourceId(0, 0);
        a.recycle();

        boolean wrapped = ctx instanceof ContextThemeWrapper && ((ContextThemeWrapper) ctx).getThemeResId() == themeId;
        // A zero id means no overlay was found, so the context comes back unchanged; it also comes
        // back unchanged when it already wraps this exact theme, so no second identical wrapper is
        // built.
        if (themeId == 0 || wrapped) {
            return ctx;
        }

        Context wrapper = new ContextThemeWrapper(ctx, themeId);

        // the overlay is resolved against the original context
        int overlayId = resolveThemeOverlay(ctx, attrs);
        if (overlayId != 0) {
            // With force set to true, the view's theme values replace those coming from the
            // overlay.
            wrapper.getTheme().applyStyle(overlayId, true);
        }

        return wrapper;
    }

    private static int resolveThemeOverlay(Context ctx, AttributeSet attrs) {
        TypedArray a = ctx.obtainStyledAttributes(attrs, THEME_ATTRS);
        int thisViewThemeRes = a.getResourceId(0, 0);
        int thatViewThemeRes = a.getResourceId(1, 0);
        a.recycle();

        // android:theme at index 0 wins over the app theme at index 1; if both are zero, zero
        // comes back and wrap applies nothing.
        if (thisViewThemeRes != 0) {
            return thisViewThemeRes;
        } else {
            return thatViewThemeRes;
        }
    }
}
