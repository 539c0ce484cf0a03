package core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's real-time channel: listeners bound to an event name ("MainItem", "PaymentUpdated",
 * "PaymentGroupUpdated", "PaymentGroupExpenseUpdated", "ReactionReceived") hear the data that
 * deliver(name, data) hands on.
 */
public final class EventChannel {

    private static final EventChannel instance = new EventChannel();
    private final Map<String, List<Listener>> listeners = new HashMap<>();

    public interface Listener {
        void onEvent(Object data);
    }

    private EventChannel() {
    }

    public static EventChannel getInstance() {
        return instance;
    }

    /** Binds the listener to the event name (once). */
    public synchronized void bind(String name, Listener listener) {
        List<Listener> bound = listeners.get(name);
        if (bound == null) {
            bound = new ArrayList<>();
            listeners.put(name, bound);
        }
        if (!bound.contains(listener)) {
            bound.add(listener);
        }
    }

    /** Hands an event's data to the listeners bound to its name. */
    public void deliver(String name, Object data) {
        List<Listener> bound;
        synchronized (this) {
            bound = listeners.containsKey(name) ? new ArrayList<>(listeners.get(name)) : new ArrayList<Listener>();
        }
        for (Listener listener : bound) {
            listener.onEvent(data);
        }
    }
}
