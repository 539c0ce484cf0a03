package o;

/**
 * A listener that CognitoSessionManager keeps in its list for the signed-in user's id.
 */
public interface UserIdListener {
}
