package core;

import fi.op.android.lompsa.page.WelcomePage;

/**
 * After a login's PIN has been offered for biometrics, registers the device. z is true for a
 * returning user, whose flow then restarts from its first missing step.
 */
public final class PinLoginResultCallback implements WelcomePage.ResultCallback {
    private final boolean z;

    public PinLoginResultCallback(boolean z) {
        this.z = z;
    }

    @Override
    public final void onResult(boolean result) {
        WelcomePage.registerDevice(this.z);
    }
}
