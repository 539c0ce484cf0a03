package core;

import android.view.View;

import fi.op.android.lompsa.page.WelcomePage;

/**
 * After a PIN confirmation mismatch the confirmation is cleared for a new try.
 */
public final class PinMismatchDialogListener implements View.OnClickListener {
    private final WelcomePage page;

    public PinMismatchDialogListener(WelcomePage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        WelcomePage.clearPin(this.page);
    }
}
