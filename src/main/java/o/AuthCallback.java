package o;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;

/**
 * Outcome of a sign-in or a sign-up confirmation: success, a code asked for, or the failure.
 */
public interface AuthCallback {
    void onSuccess();

    void onMfaRequired(MultiFactorAuthenticationContinuation continuation);

    void onFailure(Exception exception);
}
