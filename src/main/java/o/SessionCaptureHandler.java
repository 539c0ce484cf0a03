/*
 * Authentication handler whose only effect is to store the session it receives on success into the
 * given CognitoSessionManager. Unlike login's handler, it does not mark the user logged in or set
 * user ids. It also answers no credential or MFA request and does not report failures, so a flow
 * that needs any of those gets no reply from it.
 */
package o;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;

public final class SessionCaptureHandler
        implements AuthenticationHandler {
    final CognitoSessionManager outer;

    public SessionCaptureHandler(final CognitoSessionManager outer) {
        this.outer = outer;
    }

    @Override
    public final void onSuccess(final CognitoUserSession session, final CognitoDevice cognitoDevice) {
        // Replaces any earlier session. loggedIn and userId are left as they were.
        this.outer.session = session;
    }

    @Override
    public final void authenticationChallenge(final ChallengeContinuation challengeContinuation) {
    }

    @Override
    public final void getMFACode(final MultiFactorAuthenticationContinuation multiFactorAuthenticationContinuation) {
    }

    @Override
    public final void onFailure(final Exception ex) {
    }

    @Override
    public final void getAuthenticationDetails(final AuthenticationContinuation authenticationContinuation, final String s) {
    }
}
