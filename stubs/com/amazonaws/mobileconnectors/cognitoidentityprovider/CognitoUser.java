// Stand-in for AWS Cognito's CognitoUser, a user of the stand-in user pool. The app clears the
// cached session cipSession and calls clearCachedTokens() (the two steps of signOut) and
// forgotPasswordInBackground; CognitoUser$1, CognitoUser$5 and CognitoUser$9 are its confirm,
// sign-in and change-password runnables.
package com.amazonaws.mobileconnectors.cognitoidentityprovider;

import android.util.Base64;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.AuthenticationDetails;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.ForgotPasswordContinuation;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.AuthenticationHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.ForgotPasswordHandler;
import com.amazonaws.mobileconnectors.cognitoidentityprovider.handlers.GenericHandler;
import com.amazonaws.services.cognitoidentityprovider.model.CodeMismatchException;
import com.amazonaws.services.cognitoidentityprovider.model.ExpiredCodeException;
import com.amazonaws.services.cognitoidentityprovider.model.NotAuthorizedException;
import com.amazonaws.services.cognitoidentityprovider.model.UserNotConfirmedException;
import com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class CognitoUser {

    final CognitoUserPool pool;
    final String userId;
    /** The cached session; null until a sign-in succeeds. */
    public CognitoUserSession cipSession;

    CognitoUser(CognitoUserPool pool, String userId) {
        this.pool = pool;
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Forgets the session and the refresh token; the pool still names this user
     * as the last one (PinInputPage's forgot PIN resets the password of that user after a restart,
     * whose cleanup cleared the tokens).
     */
    public void clearCachedTokens() {
        cipSession = null;
        synchronized (pool.refreshTokens) {
            pool.refreshTokens.remove(userId);
        }
    }

    /** The cached session if still valid, otherwise a sign-in through the handler. */
    public void getSessionInBackground(AuthenticationHandler handler) {
        new Thread(new CognitoUser$5(this, handler, this)).start();
    }

    /** Sends a reset code and asks the handler for it. */
    public void forgotPasswordInBackground(final ForgotPasswordHandler handler) {
        new Thread(() -> {
            CognitoUserPool.Account account = CognitoUserPool.find(userId);
            if (account == null) {
                fail(handler, new UserNotFoundException("Username/client id combination not found."));
                return;
            }
            pool.sendCode(userId, account, 60L * 60 * 1000);
            final ForgotPasswordContinuation continuation = new ForgotPasswordContinuation(this, handler);
            pool.post(() -> handler.getResetCode(continuation));
        }).start();
    }

    /** Run by ForgotPasswordContinuation: sets the new password if the code is right. */
    public void confirmPassword(String code, String password, final ForgotPasswordHandler handler) {
        try {
            CognitoUserPool.Account account = checkCode(code);
            CognitoUserPool.checkPassword(password);
            synchronized (CognitoUserPool.accounts) {
                account.password = password;
                account.code = null;
            }
            pool.post(() -> {
                handler.onSuccess();
            });
        } catch (Exception e) {
            fail(handler, e);
        }
    }

    /**
     * Run by CognitoUser$9: with a valid session (this object's, or, as the SDK's token cache
     * gives any CognitoUser of the signed-in user, a refresh token) and the right old password,
     * sets the new one.
     */
    void changePassword(String oldPassword, String newPassword, final GenericHandler handler) {
        try {
            CognitoUserSession session = cipSession;
            boolean signedIn;
            synchronized (pool.refreshTokens) {
                signedIn = userId != null && pool.refreshTokens.containsKey(userId);
            }
            if ((session == null || !session.isValid()) && !signedIn) {
                throw new NotAuthorizedException("Access Token has expired");
            }
            CognitoUserPool.Account account = CognitoUserPool.find(userId);
            if (account == null) {
                throw new UserNotFoundException("User does not exist.");
            }
            synchronized (CognitoUserPool.accounts) {
                if (!account.password.equals(oldPassword)) {
                    throw new NotAuthorizedException("Incorrect username or password.");
                }
            }
            CognitoUserPool.checkPassword(newPassword);
            synchronized (CognitoUserPool.accounts) {
                account.password = newPassword;
            }
            pool.post(() -> {
                handler.onSuccess();
            });
        } catch (final Exception e) {
            pool.post(() -> {
                handler.onFailure(e);
            });
        }
    }

    /** Run by CognitoUser$1: confirms the sign-up if the code is right. */
    void confirmSignUp(String code, final GenericHandler handler) {
        try {
            CognitoUserPool.Account account = CognitoUserPool.find(userId);
            if (account != null && account.confirmed) {
                throw new NotAuthorizedException("User cannot be confirmed. Current status is CONFIRMED");
            }
            account = checkCode(code);
            synchronized (CognitoUserPool.accounts) {
                account.confirmed = true;
                account.code = null;
            }
            pool.post(() -> {
                handler.onSuccess();
            });
        } catch (final Exception e) {
            pool.post(() -> {
                handler.onFailure(e);
            });
        }
    }

    private CognitoUserPool.Account checkCode(String code) {
        CognitoUserPool.Account account = CognitoUserPool.find(userId);
        if (account == null) {
            throw new UserNotFoundException("Username/client id combination not found.");
        }
        synchronized (CognitoUserPool.accounts) {
            if (account.code == null || !account.code.equals(code)) {
                throw new CodeMismatchException("Invalid verification code provided, please try again.");
            }
            if (System.currentTimeMillis() > account.codeExpires) {
                throw new ExpiredCodeException("Invalid code provided, please request a code again.");
            }
        }
        return account;
    }

    /**
     * Run by CognitoUser$5: the cached session if still valid; else, for a user signed in on this
     * device, a new session from the refresh token; otherwise asks for the details.
     */
    void getSession(final AuthenticationHandler handler) {
        final CognitoUserSession session = cipSession;
        if (session != null && session.isValid()) {
            pool.post(() -> {
                handler.onSuccess(session, null);
            });
            return;
        }
        boolean signedIn;
        synchronized (pool.refreshTokens) {
            signedIn = userId != null && pool.refreshTokens.containsKey(userId);
        }
        if (signedIn) {
            CognitoUserPool.Account account = CognitoUserPool.find(userId);
            if (account == null) {
                fail(handler, new NotAuthorizedException("Refresh Token has been revoked"));
                return;
            }
            open(userId, account, handler);
            return;
        }
        final AuthenticationContinuation continuation = new AuthenticationContinuation(this, handler);
        pool.post(() -> {
            handler.getAuthenticationDetails(continuation, userId);
        });
    }

    /** Run by AuthenticationContinuation: checks the password and opens a session. */
    public void authenticate(AuthenticationDetails details, final AuthenticationHandler handler) {
        String name = details != null && details.getUserId() != null ? details.getUserId() : userId;
        CognitoUserPool.Account account = CognitoUserPool.find(name);
        if (account == null) {
            fail(handler, new UserNotFoundException("User does not exist."));
            return;
        }
        if (details == null || !account.password.equals(details.getPassword())) {
            fail(handler, new NotAuthorizedException("Incorrect username or password."));
            return;
        }
        if (!account.confirmed) {
            fail(handler, new UserNotConfirmedException("User is not confirmed."));
            return;
        }
        synchronized (pool.refreshTokens) {
            pool.refreshTokens.put(name, java.util.UUID.randomUUID().toString());
        }
        open(name, account, handler);
    }

    /** A new session of the user (new tokens, valid for an hour), cached and handed to the handler. */
    private void open(String name, CognitoUserPool.Account account, final AuthenticationHandler handler) {
        long now = System.currentTimeMillis();
        long expiresAt = now + 60L * 60 * 1000;
        final CognitoUserSession session;
        try {
            JSONObject claims = new JSONObject();
            claims.put("sub", account.sub);
            claims.put("cognito:username", name);
            claims.put("phone_number", account.attributes.get("phone_number"));
            claims.put("iat", now / 1000);
            claims.put("exp", expiresAt / 1000);
            claims.put("jti", java.util.UUID.randomUUID().toString());
            claims.put("token_use", "id");
            String idToken = jwt(claims);
            claims.put("token_use", "access");
            session = new CognitoUserSession(name, idToken, jwt(claims), expiresAt);
        } catch (Exception e) {
            fail(handler, e);
            return;
        }
        cipSession = session;
        pool.lastAuthUser = name;
        pool.post(() -> {
            handler.onSuccess(session, null);
        });
    }

    /** Run by MultiFactorAuthenticationContinuation; the stand-in pool never asks for a code. */
    public void respondToMfa(String code, AuthenticationHandler handler) {
        fail(handler, new NotAuthorizedException("Invalid session for the user."));
    }

    // An unsigned JWT ("alg":"none") carrying the claims.
    private static String jwt(JSONObject claims) {
        int flags = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;
        String header = Base64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8), flags);
        String payload = Base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8), flags);
        return header + "." + payload + ".";
    }

    private void fail(final AuthenticationHandler handler, final Exception e) {
        pool.post(() -> {
            handler.onFailure(e);
        });
    }

    private void fail(final ForgotPasswordHandler handler, final Exception e) {
        pool.post(() -> {
            handler.onFailure(e);
        });
    }
}
