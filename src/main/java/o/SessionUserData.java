/*
 * Mutable holder for session ids, an access token and a Double expiry.
 */
package o;

public final class SessionUserData {
    public String userId;
    public String sessionId;
    public String accessToken;
    public Double expiresAt;
}
