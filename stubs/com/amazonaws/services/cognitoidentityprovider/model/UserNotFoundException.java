// Stand-in for AWS Cognito's com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException, as
// reported by the stand-in user pool.
package com.amazonaws.services.cognitoidentityprovider.model;

import com.amazonaws.AmazonClientException;

public class UserNotFoundException extends AmazonClientException {

    public UserNotFoundException(String message) {
        super(message);
    }
}
