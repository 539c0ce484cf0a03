// Stand-in for AWS Cognito's AuthenticationContinuation. The app sets the renamed field write
// (authentication details) and calls IconCompatParcelizer() (continueTask).
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;

public class AuthenticationContinuation {

    public AuthenticationDetails write;
    final CognitoUser user;
    final AuthenticationHandler handler;

    public AuthenticationContinuation(CognitoUser user, AuthenticationHandler handler) {
        this.user = user;
        this.handler = handler;
    }

    /** continueTask: signs in with the details set, on a thread of its own. */
    public void IconCompatParcelizer() {
        final AuthenticationDetails details = write;
        new Thread(new Runnable() {
            @Override
            public void run() {
                user.authenticate(details, handler);
            }
        }).start();
    }
}
