package core;

import android.view.View;

import fi.op.android.lompsa.page.WelcomePage;

/**
 * Text link on the MFA code view goes back to phone entry.
 */
public final class MfaTextClickListener implements View.OnClickListener {
    private final WelcomePage page;

    public MfaTextClickListener(WelcomePage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        WelcomePage.backToPhoneEntry(this.page);
    }
}
