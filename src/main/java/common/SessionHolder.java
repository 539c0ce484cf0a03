/*
 * Enum singleton holding one process-wide session. The AtomicReference makes setSession visible
 * across threads, and getSession returns null until a session is set.
 */
package common;

import java.util.concurrent.atomic.AtomicReference;

public enum SessionHolder implements SessionProvider {
    INSTANCE;
    
    private static final AtomicReference<UserSession> session = new AtomicReference<>(null);

    @Override // common.SessionProvider
    public final UserSession getSession() {
        return session.get();
    }

    public final void setSession(UserSession newSession) {
        session.set(newSession);
    }
}
