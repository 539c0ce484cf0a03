package o;

import java.util.List;

/**
 * Records Month events in an EventStore.  
 */
final class MonthEventSink implements DateValidatorPointBackward {  

    private final EventStore store;  

    MonthEventSink(EventStore store) {  
        this.store = store;  
    }  

    @Override  
    public final void write(List<Month> events) {  
        // Record each month with the current timestamp  
        synchronized (store.monthEvents) {  
            // One timestamp is read per call, so every month in a batch shares it. An empty list
            // adds nothing.
            long now = Clock.now();  
            for (Month event : events) {  
                EventStore.Event<Month> dbEvent = new EventStore.Event<>(
                        1, now, event);  
                store.monthEvents.add(dbEvent);  
            }  
        }  
    }  
} // MonthEventSink
