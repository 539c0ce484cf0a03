package o;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.continuations.MultiFactorAuthenticationContinuation;

/**
 * This is the challenge callback interface.
 */
public interface ChallengeCallback {
    /**
     * This is the callback on challenge.
     * @param mfaCode the MultiFactorAuthenticationContinuation for the challenge.
     */
    void onChallenge(MultiFactorAuthenticationContinuation mfaCode);

    /**
     * This is the callback on failure for the challenge.
     * @param exception is the exception thrown when the call failed
     */
    void onFailure(Exception exception);

    /**
     * This is the callback on result.
     * @param status the result.
     */
    void onResult(boolean status);



}
