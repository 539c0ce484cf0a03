package common;

/** The app's shared state that the payment lists read: state (unread messages, change listeners). */
public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();

    public final SessionState state = new SessionState();

    public static AppContext getInstance() {
        return INSTANCE;
    }
}
