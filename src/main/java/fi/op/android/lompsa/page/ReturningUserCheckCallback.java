/*
 * Reads the result of a sign-in attempt, using a failed sign-in to tell known users from unknown
 * ones, and hides the page's loader in every case. Success and an MFA request do nothing more. On
 * failure, NotAuthorizedException or UserNotConfirmedException leads to PIN_RETURNING_USER,
 * UserNotFoundException leads to PIN, and any other error is logged and passed to
 * CognitoSessionManager.handleError.
 */
package fi.op.android.lompsa.page;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.services.cognitoidentityprovider.model.NotAuthorizedException;
import com.amazonaws.services.cognitoidentityprovider.model.UserNotConfirmedException;
import com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException;

import fi.op.android.lompsa.app.Pivo;

import o.AuthCallback;
import o.CognitoSessionManager;
import o.ErrorLogger;

final class ReturningUserCheckCallback implements AuthCallback {

    final WelcomePage page;

    ReturningUserCheckCallback(WelcomePage page) {
        this.page = page;
    }

    @Override
    public void onSuccess() {
        page.loader.hide();
    }

    @Override
    public void onMfaRequired(MultiFactorAuthenticationContinuation mfaContinuation) {
        page.loader.hide();
    }

    @Override
    public void onFailure(Exception e) {
        page.loader.hide();
        if (e instanceof NotAuthorizedException) {
            WelcomePage.navigateTo(page, WelcomePage.Step.PIN_RETURNING_USER);
        } else if (e instanceof UserNotFoundException) {
            WelcomePage.navigateTo(page, WelcomePage.Step.PIN);
        } else if (e instanceof UserNotConfirmedException) {
            WelcomePage.navigateTo(page, WelcomePage.Step.PIN_RETURNING_USER);
        } else {
            // e.toString() adds the exception class and message to the logged text.
            ErrorLogger.log(e, "WelcomePage", "Returning user check returned: " + e.toString());
            CognitoSessionManager.getInstance(Pivo.getAppContext());
            CognitoSessionManager.handleError(e, page);
        }
    }
}
