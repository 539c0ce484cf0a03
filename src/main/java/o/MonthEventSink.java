/*
 * Appends each batch of months to the store's month list as type-1 events with one shared
 * timestamp, under the list lock also held by the store's readers and EventFlusher.
 */
package o;

import java.util.List;

/**
 * Records Month events in an InMemoryEventStore.  
 */
final class MonthEventSink implements DateValidatorPointBackward {  

    private final InMemoryEventStore store;  

    MonthEventSink(InMemoryEventStore store) {  
        this.store = store;  
    }  

    @Override  
    public final void write(List<Month> events) {  
        // Record each month with the current timestamp  
        synchronized (store.monthEvents) {  
            // Taken once per call, so all months in one batch carry equal timestamps and pass
            // monthEvents(since) together.
            long now = Clock.now();  
            for (Month event : events) {  
                InMemoryEventStore.Event<Month> dbEvent = new InMemoryEventStore.Event<>(
                        1, now, event);  
                store.monthEvents.add(dbEvent);  
            }  
        }  
    }  
} // MonthEventSink
