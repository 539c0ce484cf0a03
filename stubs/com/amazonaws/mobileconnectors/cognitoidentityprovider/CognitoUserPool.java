// Stand-in for AWS Cognito's CognitoUserPool. The real pool is a service that can't be had here:
// this one keeps its users in memory for the life of the process and answers sign-up, confirm,
// sign-in and password reset as the real pool does, errors included. Codes that the real pool
// sends by SMS are written to the log. getUser(String) and getCurrentUser() are the members the
// app calls.
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.services.cognitoidentityprovider.model.InvalidParameterException;
import com.amazonaws.services.cognitoidentityprovider.model.InvalidPasswordException;
import com.amazonaws.services.cognitoidentityprovider.model.UsernameExistsException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class CognitoUserPool {

    static final String TAG = "CognitoUserPool";
    /** Users of every pool in this process, by user name. */
    static final Map<String, Account> accounts = new HashMap<>();
    static final SecureRandom random = new SecureRandom();

    final Context context;
    final AWSConfiguration configuration;
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The user that signed in last, until its tokens are cleared. */
    String lastAuthUser;
    /** The refresh token of each user signed in on this device, until its tokens are cleared (the SDK's token cache). */
    final Map<String, String> refreshTokens = new HashMap<>();

    public CognitoUserPool(Context context, AWSConfiguration configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    public CognitoUser getUser(String userId) {
        return new CognitoUser(this, userId);
    }

    /** The last signed-in user, or a user without a name. */
    public CognitoUser getCurrentUser() {
        return new CognitoUser(this, lastAuthUser);
    }

    /** One registered user. */
    static final class Account {
        final String sub = UUID.randomUUID().toString();
        final Map<String, String> attributes;
        String password;
        boolean confirmed;
        String code;
        long codeExpires;

        Account(String password, Map<String, String> attributes) {
            this.password = password;
            this.attributes = attributes;
        }
    }

    static Account find(String userId) {
        synchronized (accounts) {
            return userId == null ? null : accounts.get(userId);
        }
    }

    /** Registers an unconfirmed user and sends it a confirmation code. */
    Account signUp(String userId, String password, Map<String, String> attributes) {
        if (userId == null || userId.length() == 0) {
            throw new InvalidParameterException("1 validation error detected: Value at 'username' failed to satisfy constraint: Member must have length greater than or equal to 1");
        }
        checkPassword(password);
        String phone = attributes.get("phone_number");
        if (phone != null && !phone.matches("\\+[0-9]{4,15}")) {
            throw new InvalidParameterException("Invalid phone number format.");
        }
        Account account;
        synchronized (accounts) {
            if (accounts.containsKey(userId)) {
                throw new UsernameExistsException("User already exists");
            }
            account = new Account(password, new HashMap<>(attributes));
            accounts.put(userId, account);
        }
        sendCode(userId, account, 24L * 60 * 60 * 1000);
        return account;
    }

    static void checkPassword(String password) {
        if (password == null || password.length() < 6) {
            throw new InvalidPasswordException("Password did not conform with policy: Password not long enough");
        }
    }

    /** The real pool texts the code to the user's phone; here it goes to the log. */
    void sendCode(String userId, Account account, long validMillis) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        synchronized (accounts) {
            account.code = code;
            account.codeExpires = System.currentTimeMillis() + validMillis;
        }
        String phone = account.attributes.get("phone_number");
        Log.i(TAG, "SMS to " + (phone != null ? phone : userId) + ": Your verification code is " + code);
    }

    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
