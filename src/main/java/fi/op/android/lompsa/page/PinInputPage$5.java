package fi.op.android.lompsa.page;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;

import o.CognitoSessionManager;

/**
 * Forgot-PIN reset of the page's user. The reset code is asked for when the forgot-PIN view opens;
 * the continuation waits on the page until both new PINs match, and a completed reset logs in
 * with the new PIN.
 */
public final class PinInputPage$5 implements ForgotPasswordHandler {
    final PinInputPage page;

    public PinInputPage$5(PinInputPage page) {
        this.page = page;
    }

    @Override
    public final void onSuccess() {
        PinInputPage.requestSmsCode(this.page);
    }

    @Override
    public final void getResetCode(ForgotPasswordContinuation continuation) {
        // The code has been sent, so opening the forgot-PIN view again does not ask for another.
        this.page.forgotContinuation = continuation;
        PinInputPage.markKeyboardReady(this.page);
    }

    @Override
    public final void onFailure(Exception exception) {
        PinInputPage.onLoginError(this.page, exception);
        CognitoSessionManager.showError(exception, this.page);
    }
}
