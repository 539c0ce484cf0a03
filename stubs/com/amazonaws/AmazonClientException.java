// Stand-in for AWS SDK's com.amazonaws.AmazonClientException, the base of the errors the
// stand-in user pool reports.
package com.amazonaws;

public class AmazonClientException extends RuntimeException {

    public AmazonClientException(String message) {
        super(message);
    }
}
