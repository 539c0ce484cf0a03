// Stand-in for AWS Cognito's CognitoUserAttributes: the attributes of a user that signs up.
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import java.util.HashMap;
import java.util.Map;

public class CognitoUserAttributes {

    private final Map<String, String> userAttributes = new HashMap<>();

    public void addAttribute(String attributeName, String value) {
        userAttributes.put(attributeName, value);
    }

    public Map<String, String> getAttributes() {
        return userAttributes;
    }
}
