// Stand-in for AWS Cognito's MultiFactorAuthenticationContinuation. The app sets the renamed
// field write (the code) and calls RemoteActionCompatParcelizer() (continueTask).
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;

public class MultiFactorAuthenticationContinuation {

    public String write;
    final CognitoUser user;
    final AuthenticationHandler handler;

    public MultiFactorAuthenticationContinuation(CognitoUser user, AuthenticationHandler handler) {
        this.user = user;
        this.handler = handler;
    }

    /** continueTask: answers the code challenge, on a thread of its own. */
    public void RemoteActionCompatParcelizer() {
        final String code = write;
        new Thread(new Runnable() {
            @Override
            public void run() {
                user.respondToMfa(code, handler);
            }
        }).start();
    }
}
