// Stand-in for AWS Cognito's AuthenticationContinuation: the app sets the authentication details
// and calls continueTask.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;

public class AuthenticationContinuation {

    private AuthenticationDetails authenticationDetails;
    final CognitoUser user;
    final AuthenticationHandler handler;

    public AuthenticationContinuation(CognitoUser user, AuthenticationHandler handler) {
        this.user = user;
        this.handler = handler;
    }

    public void setAuthenticationDetails(AuthenticationDetails authenticationDetails) {
        this.authenticationDetails = authenticationDetails;
    }

    /** Signs in with the details set, on a thread of its own. */
    public void continueTask() {
        final AuthenticationDetails details = authenticationDetails;
        new Thread(new Runnable() {
            @Override
            public void run() {
                user.authenticate(details, handler);
            }
        }).start();
    }
}
