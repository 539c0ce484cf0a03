package core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners registered for session changes.
 */
public final class ListenerRegistry {

    private static final ListenerRegistry INSTANCE = new ListenerRegistry();

    private final List<Object> listeners = new CopyOnWriteArrayList<>();

    private ListenerRegistry() {
    }

    public static ListenerRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * A null or unknown listener is ignored.
     */
    public void unregister(Object listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }
}
