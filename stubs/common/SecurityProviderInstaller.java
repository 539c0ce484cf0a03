// Stand-in for Google Play services' ProviderInstaller (the app names it
// common.SecurityProviderInstaller). The platform's own security provider is current here, so the
// install always succeeds; the listener hears of it on the main thread, as with Play services.
package common;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public final class SecurityProviderInstaller {

    private SecurityProviderInstaller() {
    }

    /** ProviderInstallListener */
    public interface InstallListener {
        void onInstallFailed(int errorCode, Intent recoveryIntent);

        void onInstalled();
    }

    /** installIfNeededAsync */
    public static void installAsync(Context context, final InstallListener listener) {
        if (context == null || listener == null) {
            throw new NullPointerException("Context and listener must not be null");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInstalled();
            }
        });
    }
}
