package core;

import android.app.Dialog;

/**
 * The app rating dialog while it is shown; Pivo.reset dismisses it.
 */
public final class RatingPrompt {

    public static Dialog dialog;

    private RatingPrompt() {
    }
}
