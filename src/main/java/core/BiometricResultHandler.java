package core;

import android.view.View;

import fi.op.android.lompsa.page.WelcomePage;

/**
 * Closes the offer to use biometrics for the PIN. A returning user (z true) goes on through the
 * callback; a new user is sent to the terms page.
 */
public final class BiometricResultHandler implements View.OnClickListener {
    private final boolean z;
    private final WelcomePage.ResultCallback resultCallback;

    public BiometricResultHandler(boolean z, WelcomePage.ResultCallback resultCallback) {
        this.z = z;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onClick(View view) {
        WelcomePage.navigate(this.z, this.resultCallback);
    }
}
