/*
 * Click handler that runs a reflective static check before asking the app singleton to handle its
 * app action. The check's boolean result is discarded, and only a thrown error stops the action.
 */
package core;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.view.View;
import android.view.ViewConfiguration;

final class CheckedAppActionClickListener implements View.OnClickListener {
    public static final CheckedAppActionClickListener INSTANCE = new CheckedAppActionClickListener();

    public CheckedAppActionClickListener() {
    }

    @Override
    public void onClick(View view) {
        // Reflective check before the app action: its result is ignored, only a failure stops the action.
        try {
            Object[] args = {""};
            float scrollFriction = ViewConfiguration.getScrollFriction();
            ((Boolean) ((Class<?>) ClassDecoder.decode(Color.red(0) + 742,
                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 18,
                    (char) (4 - AndroidCharacter.getEastAsianWidth('0'))))
                    .getMethod("IconCompatParcelizer", String.class).invoke(null, args)).booleanValue();
        } catch (Throwable e) {
            // Errors thrown inside a method called through reflection arrive wrapped, so the cause
            // is rethrown instead. The caught throwable itself is rethrown when it has no cause.
            Throwable cause = e.getCause();
            throw rethrow(cause != null ? cause : e);
        }
        fi.op.android.lompsa.app.Pivo.getInstance().handleAppAction();
    }

    /**
     * Throws any Throwable, checked or not, without declaring it. The RuntimeException return type
     * only lets callers write "throw rethrow(...)" so that branch visibly ends.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
