// Stand-in for AWS Cognito's CognitoUser$1, the runnable of confirmSignUpInBackground.
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;

import java.util.Map;

public class CognitoUser$1 implements Runnable {

    final CognitoUser user;
    final String code;
    final boolean forcedAliasCreation;
    final Map<String, String> clientMetadata;
    final GenericHandler handler;

    public CognitoUser$1(CognitoUser user, String code, boolean forcedAliasCreation, Map<String, String> clientMetadata,
                         GenericHandler handler) {
        this.user = user;
        this.code = code;
        this.forcedAliasCreation = forcedAliasCreation;
        this.clientMetadata = clientMetadata;
        this.handler = handler;
    }

    @Override
    public void run() {
        // This drops forcedAliasCreation and clientMetadata, which the real SDK sends with the
        // confirm request.
        user.confirmSignUp(code, handler);
    }
}
