package o;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;

public interface MfaCallback {
    /**
     * This overload hands over the continuation used to supply the MFA code. It is separate from
     * the no-argument success callback.
     */
    void onSuccess(MultiFactorAuthenticationContinuation mfaCode);

    /**
     * This is the callback on success.
     */
    void onSuccess();

    /**
     * This is callback that is on failure.
     * @param exception is the exception thrown when the call failed
     */
    void onFailure(Exception exception);
}
