// Stand-in for AWS Cognito's CognitoUserAttributes; RemoteActionCompatParcelizer is the renamed
// attribute map.
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import java.util.HashMap;
import java.util.Map;

public class CognitoUserAttributes {

    public Map<String, String> RemoteActionCompatParcelizer = new HashMap<>();
}
