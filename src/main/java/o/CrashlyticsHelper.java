/*
 * Wraps Firebase Crashlytics for setting the user id and for logging exceptions with a message.
 * setUserId appends LogConstants.SUFFIX to the given value, passes the result to a static method
 * reached by reflection, and sets what that method returns as the Crashlytics user id.
 * logException records anything only when both message parts are non-empty.
 */
package o;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.Objects;

public final class CrashlyticsHelper
{
    public static void setUserId(final String s) {
        try {
            final com.google.firebase.crashlytics.FirebaseCrashlytics instance = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance();
            final String value = s + LogConstants.SUFFIX;
            Object userId;
            // The user id is derived from the suffixed value by a method of a class resolved at runtime.
            try {
                final Object[] args = { value };
                final int first = TextUtils.indexOf("", '0', 0) + 600;
                final long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                userId = ((Class)ClassResolver.resolve(first,
                        16 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                        (char)(ViewConfiguration.getScrollDefaultDelay() >> 16)))
                        .getMethod("RemoteActionCompatParcelizer", String.class).invoke(null, args);
            }
            catch (final Throwable e) {
                // Method.invoke wraps the callee's exception in InvocationTargetException, so the
                // cause is rethrown when present to surface the original failure.
                final Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // A null result from the reflective call throws NullPointerException rather than
            // clearing the id.
            instance.setUserId((String)Objects.requireNonNull(userId));
        }
        catch (final Throwable undeclared) {
            // sneakyThrow rethrows any throwable unchanged, including checked ones that setUserId
            // does not declare. Its RuntimeException return type only lets the call stand after
            // throw.
            throw sneakyThrow(undeclared);
        }
    }
    
    public static void logException(final Throwable t, final String s, final String s2) {
        final com.google.firebase.crashlytics.FirebaseCrashlytics instance = com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance();
        // Both strings must be non-null and non-empty, or neither the log line nor the exception
        // is recorded; for example, a null first string drops the report.
        if ((s != null && s.length() != 0) && (s2 != null && s2.length() != 0)) {
            instance.log(s + " " + s2);
            instance.recordException(t);
        }
    }
    
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T)thrown;
    }
}
