package o;

import com.google.firebase.messaging.FirebaseMessaging;

public final class SyncRunnable implements Runnable {
    public FirebaseMessaging messaging;

    public SyncRunnable(FirebaseMessaging firebaseMessaging) {
        this.messaging = firebaseMessaging;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FirebaseMessaging firebaseMessaging = this.messaging;
        // Calls MediaBrowserCompat$ItemReceiver() only when automatic token fetching is on;
        // otherwise run() does nothing.
        if (firebaseMessaging.autoInit.isEnabled()) {
            firebaseMessaging.MediaBrowserCompat$ItemReceiver();
        }
    }
}
