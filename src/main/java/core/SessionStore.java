package core;

import android.content.Intent;

/**
 * What the app keeps for the current session in memory: a deep link waiting to be opened and the
 * session listeners registered in ListenerRegistry. reset() drops it all.
 */
public final class SessionStore {

    private static final SessionStore INSTANCE = new SessionStore();

    public volatile Intent pendingDeepLink;
    public Object stateListener;
    public Object dataListener;
    public Object sessionListener;
    public Object eventListener;
    public Object updateListener;

    private SessionStore() {
    }

    public static SessionStore getInstance() {
        return INSTANCE;
    }

    public void reset() {
        pendingDeepLink = null;
        stateListener = null;
        dataListener = null;
        sessionListener = null;
        eventListener = null;
        updateListener = null;
    }
}
