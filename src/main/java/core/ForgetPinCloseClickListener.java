package core;

import android.view.View;

import fi.op.android.lompsa.page.WelcomePage;

/**
 * Close icon on the forget-PIN view goes back to returning-user PIN entry.
 */
public final class ForgetPinCloseClickListener implements View.OnClickListener {
    private final WelcomePage page;

    public ForgetPinCloseClickListener(WelcomePage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        WelcomePage.showReturningPin(this.page);
    }
}
