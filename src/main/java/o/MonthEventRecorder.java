package o;

import java.util.List;

final class MonthEventRecorder implements DateValidatorPointBackward {  

    private final EventStore store;  

    MonthEventRecorder(EventStore store) {  
        this.store = store;  
    }  

    @Override  
    public final void write(List<Month> events) {  
        // Record each month with the current timestamp  
        synchronized (store.monthEvents) {  
            // One timestamp for the whole batch, taken under the month list lock that EventStore
            // readers also hold.
            long now = Clock.now();  
            for (Month event : events) {  
                EventStore.Event<Month> dbEvent = new EventStore.Event<>(
                    1, now, event);  
                store.monthEvents.add(dbEvent);  
            }  
        }  
    }  

} // MonthEventRecorder
