/*
 * In the background, and only when app services exist, flushes the crash reporter's current log,
 * first setting up the reporter with the application context if needed.
 */
package o;

import android.content.Context;

import fi.op.android.lompsa.app.Pivo;

public final class FlushLogTask extends BackgroundTask {
    @Override
    public final Object doInBackground(Object[] params) {
        if (AppServices.instance != null) {
            CrashReporter platform = CrashReporter.getInstance();
            Context context = Pivo.getInstance();
            // crashlytics stays null until init runs, so init must come before the logger is read.
            if (platform.crashlytics == null) {
                platform.init(context);
            }
            if (platform.crashlytics.logger.getCurrent() != null) {
                platform.crashlytics.logger.flush();
            }
        }
        return null;
    }
}
