/*
 * Registers a push token in three places: a PushTokenRequest dispatched with EmptyCallback,
 * AppsFlyer as the server uninstall token, and, when app services exist, the crash reporter log.
 */
package o;

import android.content.Context;

import fi.op.android.lompsa.app.Pivo;

public final class PushTokenManager {
    public static void sendUninstallToken(String token) {
        // A null or empty token returns without doing anything.
        if (token != null && token.length() != 0) {
            RequestDispatcher.dispatch(new PushTokenRequest(token), new EmptyCallback());
            com.appsflyer.AppsFlyerLib.getInstance().updateServerUninstallToken(Pivo.getInstance().getApplicationContext(), token);
            if (AppServices.instance != null) {
                CrashReporter platform = CrashReporter.getInstance();
                Context context = Pivo.getInstance();
                if (platform.crashlytics == null) {
                    platform.init(context);
                }
                platform.crashlytics.logger.log(token);
            }
        }
    }
}
