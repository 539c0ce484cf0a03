// Stand-in for AWS Cognito's com.amazonaws.services.cognitoidentityprovider.model.ExpiredCodeException, as
// reported by the stand-in user pool.
package com.amazonaws.services.cognitoidentityprovider.model;

import com.amazonaws.AmazonClientException;

public class ExpiredCodeException extends AmazonClientException {

    public ExpiredCodeException(String message) {
        super(message);
    }
}
