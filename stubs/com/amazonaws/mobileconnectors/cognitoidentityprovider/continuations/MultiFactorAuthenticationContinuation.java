// Stand-in for AWS Cognito's MultiFactorAuthenticationContinuation: the app sets the code
// (setMfaCode) and calls continueTask.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;

public class MultiFactorAuthenticationContinuation {

    private String mfaCode;
    final CognitoUser user;
    final AuthenticationHandler handler;

    public MultiFactorAuthenticationContinuation(CognitoUser user, AuthenticationHandler handler) {
        this.user = user;
        this.handler = handler;
    }

    public void setMfaCode(String mfaCode) {
        this.mfaCode = mfaCode;
    }

    /** Answers the code challenge, on a thread of its own. */
    public void continueTask() {
        final String code = mfaCode;
        new Thread(new Runnable() {
            @Override
            public void run() {
                user.respondToMfa(code, handler);
            }
        }).start();
    }
}
