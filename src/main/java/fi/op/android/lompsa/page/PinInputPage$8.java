package fi.op.android.lompsa.page;

import android.os.Handler;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;

import o.AuthCallback;
import o.CognitoSessionManager;
import o.PinRetryRunnable;

/**
 * Login with the new PIN after a forgot-PIN reset. On success the new PIN may be offered for
 * fingerprint use before the terms check; a failure returns the page to PIN login.
 */
public final class PinInputPage$8 implements AuthCallback {
    /**
     * The page; PinRetryRunnable reads it too.
     */
    public final PinInputPage page;

    PinInputPage$8(PinInputPage page) {
        this.page = page;
    }

    @Override
    public final void onSuccess() {
        PinInputPage page = this.page;
        page.mLompsaVKB.inputLocked = false;
        if (!PinInputPage.tryFingerprintLogin(page, true)) {
            PinInputPage.handlePinResult(page, true);
        }
    }

    @Override
    public final void onMfaRequired(MultiFactorAuthenticationContinuation continuation) {
        PinInputPage page = this.page;
        page.mLompsaVKB.inputLocked = false;
        page.mfaContinuation = continuation;
        PinInputPage.setState(page, PinInputPage.PinState.MFA_CODE);
    }

    @Override
    public final void onFailure(Exception exception) {
        PinInputPage page = this.page;
        page.mLompsaVKB.inputLocked = false;
        PinInputPage.unregisterSmsReceiver(page);
        // Posted, so the page changes state after this callback has returned.
        new Handler().post(new PinRetryRunnable(this));
        CognitoSessionManager.showError(exception, page);
    }
}
