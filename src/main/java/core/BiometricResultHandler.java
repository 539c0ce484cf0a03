package core;

import android.view.View;

import fi.op.android.lompsa.page.WelcomePage;

/**
 * Closes the offer to use biometrics for the PIN. A returning user goes on through the
 * callback; a new user is sent to the terms page.
 */
public final class BiometricResultHandler implements View.OnClickListener {
    private final boolean returningUser;
    private final WelcomePage.ResultCallback resultCallback;

    public BiometricResultHandler(boolean returningUser, WelcomePage.ResultCallback resultCallback) {
        this.returningUser = returningUser;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onClick(View view) {
        WelcomePage.navigate(this.returningUser, this.resultCallback);
    }
}
