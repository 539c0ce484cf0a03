// Stand-in for AWS Cognito's CognitoDevice; the stand-in user pool remembers no devices.
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

public class CognitoDevice {
}
