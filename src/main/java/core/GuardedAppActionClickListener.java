/*
 * Click handler that runs a reflective static check before asking the app singleton to handle its
 * app action. The class and its arguments come from ClassDecoder and platform calls, and only a
 * failure blocks the action.
 */
package core;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

final class GuardedAppActionClickListener implements View.OnClickListener {
    public static final GuardedAppActionClickListener INSTANCE = new GuardedAppActionClickListener();

    public GuardedAppActionClickListener() {
    }

    @Override
    public void onClick(View view) {
        // Reflective check before the app action: its result is ignored, only a failure stops the action.
        try {
            Object[] args = {""};
            ((Boolean) ((Class<?>) ClassDecoder.decode(TextUtils.indexOf("", '0', 0, 0) + 743,
                    TextUtils.indexOf("", "", 0, 0) + 19, (char) (-1 - MotionEvent.axisFromString(""))))
                    .getMethod("IconCompatParcelizer", String.class).invoke(null, args)).booleanValue();
        } catch (Throwable e) {
            // Reflection wraps errors raised inside the called method, so the inner cause is
            // rethrown, or the caught throwable itself when it has no cause.
            Throwable cause = e.getCause();
            throw rethrow(cause != null ? cause : e);
        }
        fi.op.android.lompsa.app.Pivo.getInstance().handleAppAction();
    }

    /**
     * Rethrows any Throwable unchecked. The returned RuntimeException exists only so callers can
     * write "throw", which the compiler needs to see the branch end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
