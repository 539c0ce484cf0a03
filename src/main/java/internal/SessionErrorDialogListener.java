package internal;

import android.view.View;

import fi.op.android.lompsa.page.PinInputPage;

/**
 * PinInputPage found no session after login: the app is closed.
 */
public final class SessionErrorDialogListener implements View.OnClickListener {
    public static final SessionErrorDialogListener INSTANCE = new SessionErrorDialogListener();

    @Override
    public final void onClick(View view) {
        PinInputPage.finishMainActivity();
    }
}
