package core;

import android.view.View;

import fi.op.android.lompsa.page.WelcomePage;

/**
 * Resend text on the forget-PIN view goes back to phone entry, from where the number is sent again.
 */
public final class ResendCodeClickListener implements View.OnClickListener {
    private final WelcomePage page;

    public ResendCodeClickListener(WelcomePage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        WelcomePage.returnToPhoneEntry(this.page);
    }
}
