// Stand-in for AWS Cognito's SignUpResult; RemoteActionCompatParcelizer is the renamed
// userConfirmed flag that the app reads.
package com.amazonaws.services.cognitoidentityprovider.model;

public class SignUpResult {

    /** True when the new user needs no confirmation code. */
    public boolean RemoteActionCompatParcelizer;
    public String userSub;

    public SignUpResult(boolean userConfirmed, String userSub) {
        this.RemoteActionCompatParcelizer = userConfirmed;
        this.userSub = userSub;
    }
}
