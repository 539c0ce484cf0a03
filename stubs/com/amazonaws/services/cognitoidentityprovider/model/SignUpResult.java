// Stand-in for AWS Cognito's SignUpResult: whether the new user is confirmed, and its sub.
package com.amazonaws.services.cognitoidentityprovider.model;

public class SignUpResult {

    /** True when the new user needs no confirmation code. */
    private final boolean userConfirmed;
    public String userSub;

    public SignUpResult(boolean userConfirmed, String userSub) {
        this.userConfirmed = userConfirmed;
        this.userSub = userSub;
    }

    public boolean getUserConfirmed() {
        return userConfirmed;
    }
}
