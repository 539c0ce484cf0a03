package core;

/**
 * Flags of the signed-in session: authenticated, unlocked with the PIN, synced with the backend.
 * Pivo.reset clears them.
 */
public final class SessionFlags {

    private static final SessionFlags INSTANCE = new SessionFlags();

    public volatile boolean authenticated;
    public volatile boolean unlocked;
    public volatile boolean synced;

    private SessionFlags() {
    }

    public static SessionFlags getInstance() {
        return INSTANCE;
    }
}
