// Stand-in for AWS Cognito's CognitoUserPool$1, the runnable of signUpInBackground: signs the user
// up in the stand-in pool and reports to the handler on the main thread.
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.SignUpHandler;
import com.amazonaws.services.cognitoidentityprovider.model.SignUpResult;

import java.util.Map;

public class CognitoUserPool$1 implements Runnable {

    final CognitoUserPool pool;
    final String userId;
    final String password;
    final CognitoUserAttributes attributes;
    final Map<String, String> validationData;
    final Map<String, String> clientMetadata;
    final SignUpHandler handler;

    public CognitoUserPool$1(CognitoUserPool pool, String userId, String password, CognitoUserAttributes attributes,
                             Map<String, String> validationData, Map<String, String> clientMetadata, SignUpHandler handler) {
        this.pool = pool;
        this.userId = userId;
        this.password = password;
        this.attributes = attributes;
        this.validationData = validationData;
        this.clientMetadata = clientMetadata;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            // validationData and clientMetadata are ignored here, whereas the real SDK sends both
            // with the sign-up request.
            final CognitoUserPool.Account account = pool.signUp(userId, password, attributes.getAttributes());
            final CognitoUser user = pool.getUser(userId);
            pool.post(new Runnable() {
                @Override
                public void run() {
                    handler.onSuccess(user, new SignUpResult(account.confirmed, account.sub));
                }
            });
        } catch (final Exception e) {
            pool.post(new Runnable() {
                @Override
                public void run() {
                    handler.onFailure(e);
                }
            });
        }
    }
}
