/*
 * Performs one-time proxy notification setup for a FirebaseMessaging instance, skipping it when
 * the "proxy_notification_initialized" preference in "com.google.firebase.messaging" is already
 * true.
 */
package o;

import android.content.Context;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.Executor;

public final class ProxyInitRunnable implements Runnable {
    public FirebaseMessaging messaging;

    public ProxyInitRunnable(FirebaseMessaging firebaseMessaging) {
        this.messaging = firebaseMessaging;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FirebaseMessaging firebaseMessaging = this.messaging;
        Context context = firebaseMessaging.write;
        Context applicationContext = context.getApplicationContext();
        // getApplicationContext can return null, so the original context is used for the
        // preference lookup instead.
        if (applicationContext == null) {
            applicationContext = context;
        }
        if (!applicationContext.getSharedPreferences("com.google.firebase.messaging", 0).getBoolean("proxy_notification_initialized", false)) {
            Executor executor = Runnable::run;
            boolean proxyEnabled = ProxyNotificationSettings.isEnabled(context);
            // From API 29, ProxyNotificationSetup runs synchronously on this thread because the
            // executor is Runnable::run; older versions only complete an ImmediateResult with
            // null.
            if (Build.VERSION.SDK_INT >= 29) {
                CompletionSource completionSource = new CompletionSource();
                executor.execute(new ProxyNotificationSetup(context, proxyEnabled, completionSource));
            } else {
                new ImmediateResult().set(null);
            }
        }
    }
}
