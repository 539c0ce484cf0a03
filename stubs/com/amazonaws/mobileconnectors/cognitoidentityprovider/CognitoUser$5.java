// Stand-in for AWS Cognito's CognitoUser$5, the runnable of getSessionInBackground: the cached
// session, a new one from a signed-in user's refresh token, or a sign-in through the handler's
// getAuthenticationDetails.
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;

public class CognitoUser$5 implements Runnable {

    final CognitoUser user;
    final AuthenticationHandler handler;

    public CognitoUser$5(CognitoUser outer, AuthenticationHandler handler, CognitoUser user) {
        this.handler = handler;
        this.user = user;
    }

    @Override
    public void run() {
        user.getSession(handler);
    }
}
