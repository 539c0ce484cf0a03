// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.FirebaseMessaging). The app
// reaches the renamed field MediaBrowserCompat$ItemReceiver (autoInit) and calls read(boolean)
// (setEnabled) on it, and MediaBrowserCompat$CustomActionResultReceiver() (getToken) whose read(listener)
// (addOnCompleteListener) never answers: there is no token here; no messages arrive here.
package com.google.firebase.messaging;

public class FirebaseMessaging {

    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public final AutoInit MediaBrowserCompat$ItemReceiver = new AutoInit();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    /** Whether a push token is fetched automatically. */
    public static final class AutoInit {
        private volatile boolean enabled = true;

        /** setEnabled */
        public void read(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    /** getToken */
    public TokenRequest MediaBrowserCompat$CustomActionResultReceiver() {
        return new TokenRequest();
    }

    /** The token being fetched. */
    public static final class TokenRequest {
        /** addOnCompleteListener: the listener would get the token; none comes here. */
        public void read(TokenListener listener) {
        }
    }

    public interface TokenListener {
        void onToken(String token);
    }
}
