// Stand-in for AWS Cognito's CognitoUserSession: the tokens of a signed-in user, as unsigned JWTs
// made by the stand-in user pool.
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

public class CognitoUserSession {

    final String username;
    final String idToken;
    final String accessToken;
    final long expiresAt;

    CognitoUserSession(String username, String idToken, String accessToken, long expiresAt) {
        this.username = username;
        this.idToken = idToken;
        this.accessToken = accessToken;
        this.expiresAt = expiresAt;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getUsername() {
        return username;
    }

    public boolean isValid() {
        return System.currentTimeMillis() < expiresAt;
    }
}
