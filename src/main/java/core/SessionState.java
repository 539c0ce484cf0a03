package core;

/**
 * The signed-in session's restore state: pendingRestore while a stored session is being brought
 * back, loaded/ready once its data is in.
 */
public final class SessionState {
    private static final SessionState instance = new SessionState();
    public boolean pendingRestore;
    public boolean loaded;
    public boolean ready;

    private SessionState() {
    }

    public static SessionState getInstance() {
        return instance;
    }
}
