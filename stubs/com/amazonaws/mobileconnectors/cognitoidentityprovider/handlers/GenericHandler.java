// Stand-in for AWS Cognito's GenericHandler: the callbacks of a call with no result value.
package com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers;

public interface GenericHandler {

    void onSuccess();

    void onFailure(Exception exception);
}
