package core;

import fi.op.android.lompsa.page.WelcomePage;

/**
 * After a login's PIN has been offered for biometrics, registers the device. returningUser is
 * true for a returning user, whose flow then restarts from its first missing step.
 */
public final class PinLoginResultCallback implements WelcomePage.ResultCallback {
    private final boolean returningUser;

    public PinLoginResultCallback(boolean returningUser) {
        this.returningUser = returningUser;
    }

    @Override
    public final void onResult(boolean result) {
        WelcomePage.registerDevice(this.returningUser);
    }
}
