package common;

import android.view.View;

/** The beta link dialog's cancel (SchemeHandler): the user stays out of the beta program. */
public final class CancelBetaAction implements View.OnClickListener {
    public static final CancelBetaAction INSTANCE = new CancelBetaAction();

    @Override
    public void onClick(View view) {
        // Closing the dialog is all; nothing is stored.
    }
}
