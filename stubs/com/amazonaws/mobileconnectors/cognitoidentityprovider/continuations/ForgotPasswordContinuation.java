// Stand-in for AWS Cognito's ForgotPasswordContinuation. The app sets the renamed fields read
// (new password) and MediaBrowserCompat$CustomActionResultReceiver (verification code) and calls
// MediaBrowserCompat$CustomActionResultReceiver() (continueTask).
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;

public class ForgotPasswordContinuation {

    public String read;
    public String MediaBrowserCompat$CustomActionResultReceiver;
    final CognitoUser user;
    final ForgotPasswordHandler handler;

    public ForgotPasswordContinuation(CognitoUser user, ForgotPasswordHandler handler) {
        this.user = user;
        this.handler = handler;
    }

    /** continueTask: sets the new password with the code, on a thread of its own. */
    public void MediaBrowserCompat$CustomActionResultReceiver() {
        final String password = read;
        final String code = MediaBrowserCompat$CustomActionResultReceiver;
        new Thread(new Runnable() {
            @Override
            public void run() {
                user.confirmPassword(code, password, handler);
            }
        }).start();
    }
}
