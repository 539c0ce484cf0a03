/*
 * Generic key-value interface whose values are wrapped in CognitoPasswordInvalidException, with
 * presence and count queries taking a ForgotPasswordContinuation of keys.
 */
package o;

public interface MemoryCache<K, V> {
    CognitoPasswordInvalidException<V> put(K k, CognitoPasswordInvalidException<V> cognitoPasswordInvalidException);

    boolean isPresent(ForgotPasswordContinuation<K> forgotPasswordContinuation);

    CognitoPasswordInvalidException<V> get(K k);

    int count(ForgotPasswordContinuation<K> forgotPasswordContinuation);
}
