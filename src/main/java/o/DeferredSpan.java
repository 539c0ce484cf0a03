/*
 * Base for replacement spans that supply their own drawable and width and declare bind, attach,
 * update, reset and unbind hooks. attachAll finds every DeferredSpan over the Spannable's whole
 * length and calls bind and then attach with the TextView on each one.
 */
package o;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

public abstract class DeferredSpan extends ReplacementSpan implements onSensorChanged {
    public static void attachAll(Spannable spannable, TextView textView) {
        int length = spannable.length();
        for (DeferredSpan deferredSpan : spannable.getSpans(0, length, DeferredSpan.class)) {
            deferredSpan.bind();
            deferredSpan.attach(textView);
        }
    }

    public abstract void attach(TextView textView);

    public abstract void bind();

    public abstract Drawable drawable();

    public abstract int measureWidth();

    public abstract void reset();

    public abstract void unbind();

    public abstract void update();
}
