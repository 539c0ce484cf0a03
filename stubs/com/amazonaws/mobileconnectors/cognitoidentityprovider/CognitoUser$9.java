// Stand-in for AWS Cognito's CognitoUser$9, the runnable of changePasswordInBackground.
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;

public class CognitoUser$9 implements Runnable {

    final CognitoUser user;
    final CognitoUser target;
    final String oldPassword;
    final String newPassword;
    final GenericHandler handler;

    public CognitoUser$9(CognitoUser user, CognitoUser target, String oldPassword, String newPassword,
                         GenericHandler handler) {
        this.user = user;
        this.target = target;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.handler = handler;
    }

    @Override
    public void run() {
        target.changePassword(oldPassword, newPassword, handler);
    }
}
