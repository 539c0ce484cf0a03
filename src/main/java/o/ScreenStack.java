package o;

import fi.op.android.lompsa.app.Pivo;

/**
 * Resets the app to its start page: the PIN page for a user who has one, the welcome page
 * otherwise.
 */
public final class ScreenStack {

    private ScreenStack() {
    }

    public static void reset(boolean showPinInput) {
        Pivo.reset(false, true, showPinInput, false);
    }
}
