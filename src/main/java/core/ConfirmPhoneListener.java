package core;

import android.view.View;

import fi.op.android.lompsa.page.WelcomePage;

/**
 * Confirming a new user's number moves on to choosing a PIN.
 */
public final class ConfirmPhoneListener implements View.OnClickListener {
    private final WelcomePage page;

    public ConfirmPhoneListener(WelcomePage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        WelcomePage.goToStep(this.page, WelcomePage.Step.PIN);
    }
}
