// Stand-in for AWS Cognito's com.amazonaws.services.cognitoidentityprovider.model.InvalidPasswordException, as
// reported by the stand-in user pool.
package com.amazonaws.services.cognitoidentityprovider.model;

import com.amazonaws.AmazonClientException;

public class InvalidPasswordException extends AmazonClientException {

    public InvalidPasswordException(String message) {
        super(message);
    }
}
