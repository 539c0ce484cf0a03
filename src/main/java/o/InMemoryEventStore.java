package o;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps two in-memory event lists. Each list is its own lock, and every reader, sink and flusher
 * here synchronizes on the list it touches.
 */
public final class InMemoryEventStore {

    /* Represents a single recorded event with timestamp and type */

    static final class Event<T> {
        final int msg;
        final long timestamp;
        final T value;
        Event(int type, long timestamp, T value) {
            this.msg = type;
            this.timestamp = timestamp;
            this.value = value;
        }
        
    }  
     
    final StoreResource resource;  
    final StoreHint hint;  
    private final Clock clock;  

    // Lists for the two event types
    final List<Event<Month>> monthEvents = 
        new ArrayList<>();  

    /**
     * Package-private so the sinks and EventFlusher can lock and change this exact list object.
     */
    final List<Event<DrawableEntry>> drawableEvents = 
        new ArrayList<>();  

    InMemoryEventStore(StoreResource resource, 
                               StoreHint hint,   
                               Clock clock) {  
        this.resource = resource;  
        this.hint = hint;  
        this.clock = clock;  
    }  

    /**
     * Fetches monthEvents recorded at or after **timestamp** 
     */
    public final List<Month> monthEvents(long timestamp) {  
        // filterSince reads without locking, so it must run under the same lock the writers hold.
        synchronized (monthEvents) {  
            return filterSince(monthEvents, timestamp);  
        }  
    }  

    /**
     * Same as monthEvents(long), but for drawableEvents 
     */
    public final List<DrawableEntry> drawableEvents(long timestamp) {  
        synchronized (drawableEvents) {  
            return filterSince(drawableEvents, timestamp);  
        }  
    }  

    /**
     * Filters events recorded at or after the given timestamp - used by both monthEvents and drawableEvents 
     */
    private static <T> List<T> filterSince(
            List<Event<T>> events, long timestamp) {
        // The result is a new list, so callers can use it after the lock is released. It is empty
        // when no event qualifies.
        List<T> result = new ArrayList<>();
        for (Event<T> event : events) {
            // The bound is inclusive: an event stamped exactly at timestamp is returned.
            if (event.timestamp >= timestamp) {
                result.add(event.value);
            }
        }
        return result;
    }

}
