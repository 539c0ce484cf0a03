package core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the in-app event tracking: whether it runs, the item tracked now, the items waiting
 * and the last one sent. EventTrackerStore keeps a copy on disk.
 */
public final class EventTracker {

    private static EventTracker instance;

    public boolean tracking;
    public Object currentItem;
    public final List<Object> pendingItems = new ArrayList<>();
    public Object lastItem;
    public boolean started;
    public boolean paused;

    private EventTracker() {
    }

    /**
     * Starts tracking after the user has signed in; the state is saved at once.
     */
    public void start(Context context) {
        tracking = true;
        started = true;
        paused = false;
        EventTrackerStore.save(this);
    }

    public static synchronized EventTracker getInstance() {
        if (instance == null) {
            instance = new EventTracker();
            EventTrackerStore.load(instance);
        }
        return instance;
    }
}
