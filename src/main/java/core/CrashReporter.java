package core;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Reports handled errors as non-fatals to Crashlytics, with the tag and message logged first.
 */
public final class CrashReporter {

    private CrashReporter() {
    }

    /**
     * A null tag or message is left out of the logged line.
     */
    public static void report(Throwable throwable, String tag, String message) {
        String line = (tag != null ? tag : "") + (tag != null && message != null ? " " : "") + (message != null ? message : "");
        Log.e(tag != null ? tag : "CrashReporter", line, throwable);
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        if (line.length() != 0) {
            crashlytics.log(line);
        }
        crashlytics.recordException(throwable);
    }

    public static void setUserId(String userId) {
        FirebaseCrashlytics.getInstance().setUserId(userId != null ? userId : "");
    }
}
