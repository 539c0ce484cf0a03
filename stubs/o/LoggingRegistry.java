// Stand-in for Crashlytics' registry of the current native logging session (the app names it
// o.LoggingRegistry). Crashlytics can't be had here, so there is never a current session.
package o;

public final class LoggingRegistry {

    private LoggingRegistry() {
    }

    public static LoggingSession current() {
        return null;
    }
}
