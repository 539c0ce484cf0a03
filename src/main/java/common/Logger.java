package common;

import android.util.Log;

import core.AppConfig;

/**
 * Logcat output of the app's own code. Debug lines are written only with AppConfig.debugLogging.
 */
public final class Logger {

    private static final String TAG = "Pivo";

    private Logger() {
    }

    public static void log(String message) {
        if (AppConfig.debugLogging) {
            Log.d(TAG, String.valueOf(message));
        }
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
