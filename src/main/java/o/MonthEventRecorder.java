package o;

import java.util.List;

final class MonthEventRecorder implements DateValidatorPointBackward {  

    private final InMemoryEventStore store;  

    MonthEventRecorder(InMemoryEventStore store) {  
        this.store = store;  
    }  

    @Override  
    public final void write(List<Month> events) {  
        // Record each month with the current timestamp  
        synchronized (store.monthEvents) {  
            // One timestamp for the whole batch, taken under the month list lock that InMemoryEventStore
            // readers also hold.
            long now = Clock.now();  
            for (Month event : events) {  
                InMemoryEventStore.Event<Month> dbEvent = new InMemoryEventStore.Event<>(
                    1, now, event);  
                store.monthEvents.add(dbEvent);  
            }  
        }  
    }  

} // MonthEventRecorder
