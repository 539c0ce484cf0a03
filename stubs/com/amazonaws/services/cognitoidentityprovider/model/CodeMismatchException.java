// Stand-in for AWS Cognito's com.amazonaws.services.cognitoidentityprovider.model.CodeMismatchException, as
// reported by the stand-in user pool.
package com.amazonaws.services.cognitoidentityprovider.model;

import com.amazonaws.AmazonClientException;

public class CodeMismatchException extends AmazonClientException {

    public CodeMismatchException(String message) {
        super(message);
    }
}
