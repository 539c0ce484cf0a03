package core;

import fi.op.android.lompsa.page.WelcomePage;

/**
 * After a new user's PIN has been offered for biometrics: the terms page follows unless the
 * result was true.
 */
public final class NewUserResultCallback implements WelcomePage.ResultCallback {
    public static final NewUserResultCallback INSTANCE = new NewUserResultCallback();

    @Override
    public final void onResult(boolean z) {
        WelcomePage.showTermsIfNeeded(z);
    }
}
