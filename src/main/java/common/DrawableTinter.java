package common;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Tints a drawable in place with a colour resource.
 */
public final class DrawableTinter {

    private DrawableTinter() {
    }

    public static void tint(Context context, Drawable drawable, int colorRes) {
        if (drawable == null) {
            return;
        }
        // A colour filter also reaches drawables that draw their own bitmap, such as ClearIconDrawable.
        drawable.setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN);
    }
}
