/*
 * Appends each batch of drawable entries to the store's drawable list as type-1 events with one
 * shared timestamp, holding that list's lock, which the store's readers and EventFlusher also
 * take.
 */
package o;

import java.util.List;

// Drawable Types Recorder

final class DrawableEventRecorder implements DrawableEntryListener {  

    private final InMemoryEventStore store;  

    DrawableEventRecorder(InMemoryEventStore store) {  
        this.store = store;  
    }  

    @Override  
    public final void onEntries(List<DrawableEntry> events) {  
        // Record each drawable entry with the current timestamp  
        synchronized (store.drawableEvents) {  
            // Read once per call, so a whole batch is kept or dropped together by
            // drawableEvents(since).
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
