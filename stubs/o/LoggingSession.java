// Stand-in for a Crashlytics native logging session (the app names it o.LoggingSession): its
// uploader sends the session's files. None exist here (see LoggingRegistry).
package o;

import android.app.Activity;

public class LoggingSession {

    public Uploader uploader() {
        return new Uploader();
    }

    /** Sends a session's files; with no crash service here there is nowhere to send them. */
    public static class Uploader {
        public void upload(Activity activity, NativeSessionFileProvider files) {
        }
    }
}
