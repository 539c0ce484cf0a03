// Stand-in for Crashlytics' provider of a native session's files (the app names it
// o.NativeSessionFileProvider).
package o;

public class NativeSessionFileProvider {

    final LoggingSession session;

    public NativeSessionFileProvider(LoggingSession session) {
        this.session = session;
    }
}
