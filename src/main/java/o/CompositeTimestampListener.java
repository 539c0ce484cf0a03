package o;

import java.util.ArrayList;
import java.util.List;

public final class CompositeTimestampListener implements TimestampListener {
    /**
     * This list is mutable, package-visible and unsynchronized. A duplicate entry receives each
     * event once per entry.
     */
    final List<TimestampListener> listeners = new ArrayList<>();

    @Override
    public final void onPrimary(long l) {
        // Iterate over a copy so listeners may be added or removed during dispatch
        for (TimestampListener listener : new ArrayList<>(listeners)) {
            listener.onPrimary(l);
        }
    }

    @Override
    public final void onSecondary(long l) {
        for (TimestampListener listener : new ArrayList<>(listeners)) {
            listener.onSecondary(l);
        }
    }
}
