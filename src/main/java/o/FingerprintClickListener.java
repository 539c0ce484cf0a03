/*
 * Click listener wrapper that runs a reflective setting lookup before it forwards each click to
 * the wrapped listener. The lookup calls a static read method with the key and a false default,
 * and its result is discarded. If the lookup throws, onClick rethrows that error's cause (or the
 * error itself when there is no cause) and the delegate is not called.
 */
package o;

import android.graphics.Color;
import android.view.View;
import android.view.ViewConfiguration;

public final class FingerprintClickListener implements View.OnClickListener {
    private final View.OnClickListener delegate;

    public FingerprintClickListener(View.OnClickListener onClickListener) {
        this.delegate = onClickListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            View.OnClickListener delegate = this.delegate;
            Boolean defaultValue = Boolean.FALSE;
            try {
                // Reads the "fingerprint_enabled" setting through a reflectively resolved class; the result is not used.
                Object[] args = new Object[2];
                args[1] = defaultValue;
                args[0] = "fingerprint_enabled";
                ((Boolean) ((Class) ReflectionLoader.loadClass(View.MeasureSpec.getMode(0) + 731,
                        11 - (ViewConfiguration.getWindowTouchSlop() >> 8), (char) (-16777216 - Color.rgb(0, 0, 0))))
                        .getMethod("read", String.class, Object.class).invoke(null, args)).booleanValue();
            } catch (Throwable e) {
                // Method.invoke wraps exceptions from the target in InvocationTargetException, so
                // the cause is rethrown to surface the original error.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            delegate.onClick(view);
        } catch (Throwable thrown) {
            // Lets checked throwables leave onClick, which declares none, without wrapping them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Erasure makes the cast to T a no-op, so the throwable is thrown unchanged. The
     * RuntimeException return type only lets callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
