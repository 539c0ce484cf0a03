package core;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;

/**
 * Outcome of a sign-up. onResult(true) means the new account still waits for its confirmation
 * code; onResult(false) means it was signed in at once.
 */
public interface RegistrationCallback {
    void onResult(boolean needsConfirmation);

    void onMfaRequired(MultiFactorAuthenticationContinuation continuation);

    void onFailure(Exception exception);
}
