// Stand-in for AWS Cognito's com.amazonaws.services.cognitoidentityprovider.model.UsernameExistsException, as
// reported by the stand-in user pool.
package com.amazonaws.services.cognitoidentityprovider.model;

import com.amazonaws.AmazonClientException;

public class UsernameExistsException extends AmazonClientException {

    public UsernameExistsException(String message) {
        super(message);
    }
}
