// Stand-in for AWS Cognito's com.amazonaws.services.cognitoidentityprovider.model.UserNotConfirmedException, as
// reported by the stand-in user pool.
package com.amazonaws.services.cognitoidentityprovider.model;

import com.amazonaws.AmazonClientException;

public class UserNotConfirmedException extends AmazonClientException {

    public UserNotConfirmedException(String message) {
        super(message);
    }
}
