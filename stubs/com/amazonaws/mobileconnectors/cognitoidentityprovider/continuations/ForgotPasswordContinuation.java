// Stand-in for AWS Cognito's ForgotPasswordContinuation: the app sets the new password and the
// verification code and calls continueTask.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUser;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;

public class ForgotPasswordContinuation {

    private String password;
    private String verificationCode;
    final CognitoUser user;
    final ForgotPasswordHandler handler;

    public ForgotPasswordContinuation(CognitoUser user, ForgotPasswordHandler handler) {
        this.user = user;
        this.handler = handler;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    /** Sets the new password with the code, on a thread of its own. */
    public void continueTask() {
        final String password = this.password;
        final String code = verificationCode;
        new Thread(new Runnable() {
            @Override
            public void run() {
                user.confirmPassword(code, password, handler);
            }
        }).start();
    }
}
