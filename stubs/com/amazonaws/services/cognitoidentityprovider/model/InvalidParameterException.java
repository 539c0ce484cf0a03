// Stand-in for AWS Cognito's com.amazonaws.services.cognitoidentityprovider.model.InvalidParameterException, as
// reported by the stand-in user pool.
package com.amazonaws.services.cognitoidentityprovider.model;

import com.amazonaws.AmazonClientException;

public class InvalidParameterException extends AmazonClientException {

    public InvalidParameterException(String message) {
        super(message);
    }
}
