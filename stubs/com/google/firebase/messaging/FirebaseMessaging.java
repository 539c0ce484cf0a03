// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.FirebaseMessaging). The app
// switches automatic token fetching through the field autoInit (setEnabled) and asks getToken()
// for the push token, a task that never completes: there is no token here; no messages arrive
// here.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

public class FirebaseMessaging {

    private static final FirebaseMessaging instance = new FirebaseMessaging();

    public final AutoInit autoInit = new AutoInit();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    /** Whether a push token is fetched automatically. */
    public static final class AutoInit {
        private volatile boolean enabled = true;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    /** The push token being fetched; it never completes here. */
    public Task<String> getToken() {
        return new Task<>();
    }
}
