package o;

import java.util.List;

/* Implementation that stores events in memory with timestamps */
final class DrawableEventSink implements DrawableEntryListener {  

    private final InMemoryEventStore store;  

    DrawableEventSink(InMemoryEventStore store) {  
        this.store = store;  
    }  

    /**
     * Appends drawable events to the drawableEvents list with current timestamp 
     */
    @Override  
    public final void onEntries(List<DrawableEntry> events) {  
        // Record each drawable entry with the current timestamp  
        synchronized (store.drawableEvents) {  
            // The time is read while holding the lock, and one value stamps the whole batch. A
            // query at that exact time returns every entry of the batch.
            long now = Clock.now();  
            for (DrawableEntry event : events) {  
                InMemoryEventStore.Event<DrawableEntry> dbEvent = 
                    new InMemoryEventStore.Event<>(
                        1, now, event);  
                store.drawableEvents.add(dbEvent);  
            }  
        }  
    }  

}
