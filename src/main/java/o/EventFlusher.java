package o;

import java.util.ArrayList;

/**
 * Removes the recorded events of type 1 from both lists of an InMemoryEventStore.  
 */
final class EventFlusher implements ResetListener {  

    private final InMemoryEventStore store;  

    EventFlusher(InMemoryEventStore store) {  
        this.store = store;  
    }  

    // Flushes the store  
    @Override  
    public final void onReset() {  
        // Flush the month events  
        synchronized (store.monthEvents) {  
            // Loops over a copy so removing from the live list does not break iteration. Event
            // does not override equals, so remove drops that exact instance.
            for (InMemoryEventStore.Event<Month> event : new ArrayList<>(store.monthEvents)) {  
                if (event.msg == 1) {  
                    store.monthEvents.remove(event);  
                }  
            }  
        }  

        // Flush the drawable events  
        synchronized (store.drawableEvents) {  
            // Same copy-then-remove pattern as above, under the drawable list's own lock.
            for (InMemoryEventStore.Event<DrawableEntry> event : 
                 new ArrayList<>(store.drawableEvents)) {  
                if (event.msg == 1) {  
                    store.drawableEvents.remove(event);  
                }  
            }  
        }  
    }  

}
