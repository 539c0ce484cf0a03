/*
 * Receives the result of a Cognito sign-up and reports it to a RegistrationCallback. An
 * unconfirmed user ends with onResult(true). A confirmed user is signed in straight away on a new
 * thread with the password given at sign-up, and a successful sign-in stores the session, marks
 * the user logged in and reports onResult(false). A failure in either step is reported to the
 * crash reporter and then forwarded to onFailure.
 */
package o;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoDevice;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserSession;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ChallengeContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.amazonaws.services.cognitoidentityprovider.model.SignUpResult;

import java.util.HashMap;

import core.AppConfig;
import core.CrashReporter;
import core.RegistrationCallback;

public final class SignUpCallback
        implements SignUpHandler {
    final CognitoSessionManager manager;
    final RegistrationCallback resultCallback;
    /**
     * Used only to answer getAuthenticationDetails during the follow-on sign-in.
     */
    final String password;

    public SignUpCallback(final CognitoSessionManager manager, final RegistrationCallback resultCallback, final String password) {
        this.manager = manager;
        this.resultCallback = resultCallback;
        this.password = password;
    }

    @Override
    public final void onSuccess(final CognitoUser cognitoUser, final SignUpResult signUpResult) {
        // An unconfirmed user (getUserConfirmed() false) ends here with onResult(true), and no
        // sign-in is attempted.
        if (!signUpResult.getUserConfirmed()) {
            this.resultCallback.onResult(true);
            return;
        }
        // The confirmed user is signed in right away
        final AuthenticationHandler authenticationHandler = new AuthenticationHandler() {
            final boolean enabled;

            {
                // Always false, so a successful follow-on sign-in reports onResult(false),
                // unlike the true from the path above.
                this.enabled = false;
            }

            @Override
            public final void onSuccess(final CognitoUserSession session, final CognitoDevice device) {
                // The session is stored before markLoggedIn, so anything that reacts to the login
                // event can already read it.
                SignUpCallback.this.manager.session = session;
                CognitoSessionManager.markLoggedIn();
                SignUpCallback.this.resultCallback.onResult(this.enabled);
            }

            @Override
            public final void getAuthenticationDetails(final AuthenticationContinuation authenticationContinuation, final String s) {
                final HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("x-pivo", "version=3.16.1,platform=" + AppConfig.platform);
                // s is the user id the SDK supplies, paired with the password kept from sign-up.
                authenticationContinuation.setAuthenticationDetails(new AuthenticationDetails(s, SignUpCallback.this.password, null));
                authenticationContinuation.continueTask();
            }

            @Override
            public final void getMFACode(final MultiFactorAuthenticationContinuation multiFactorAuthenticationContinuation) {
                // The MFA continuation goes to the registration caller, who must complete it.
                SignUpCallback.this.resultCallback.onMfaRequired(multiFactorAuthenticationContinuation);
            }

            @Override
            public final void authenticationChallenge(final ChallengeContinuation challengeContinuation) {
            }

            @Override
            public final void onFailure(final Exception ex) {
                // This label differs from the one used for a sign-up failure, so crash reports
                // show which step failed.
                CrashReporter.report(ex, "CognitoUserPoolController", "CognitoUserPool signup getSessionInBackground onFailure");
                SignUpCallback.this.resultCallback.onFailure(ex);
            }
        };
        // Runs the sign-in on a new thread, so onSuccess returns before the result arrives.
        new Thread(new com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser$5(cognitoUser, authenticationHandler, cognitoUser)).start();
    }

    @Override
    public final void onFailure(final Exception ex) {
        // The failure is logged and then forwarded. The caller always gets onFailure.
        CrashReporter.report(ex, "CognitoUserPoolController", "CognitoUserPool signup onFailure");
        this.resultCallback.onFailure(ex);
    }
}
