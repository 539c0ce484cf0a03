package core;

import android.view.View;

import fi.op.android.lompsa.page.WelcomePage;

/**
 * Forgot-PIN text on returning-user PIN entry starts the PIN reset.
 */
public final class ForgotPinClickListener implements View.OnClickListener {
    private final WelcomePage page;

    public ForgotPinClickListener(WelcomePage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        WelcomePage.showForgetPin(this.page);
    }
}
