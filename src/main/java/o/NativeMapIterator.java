/*
 * Walks a list-backed map's entries for reading only: a lazily created iterator over the extra map
 * first, then the entry list by a falling index.
 */
package o;

import java.util.Iterator;
import java.util.Map;

final class NativeMapIterator implements Iterator {

    /**
     * Starts at the list size and drops by one on each list entry returned, so a three-entry list
     * yields indexes 2, 1, 0.
     */
    private int listPosition;

    private Iterator extraIterator;

    private final ListBackedMap map;

    /**
     * Builds the extra-map iterator on first use and reuses it after that.
     */
    private Iterator entryIterator() {
        if (extraIterator == null) {
            extraIterator = ListBackedMap.extraMap(map).entrySet().iterator();
        }
        return extraIterator;
    }

    public final boolean hasNext() {
        // Once listPosition reaches 0, only entries left in the extra map count.
        return listPosition > 0 && listPosition <= map.entries.size() || entryIterator().hasNext();
    }

    // Entries of the extra map come first, then the list entries from last to first.
    public final Object next() {
        if (entryIterator().hasNext()) {
            return (Map.Entry) entryIterator().next();
        } else {
            listPosition--;
            return (Map.Entry) map.entries.get(listPosition);
        }
    }

    public final void remove() {
        // The iterator is read-only.
        throw new UnsupportedOperationException();
    }

    public NativeMapIterator(ListBackedMap map) {
        this.map = map;
        listPosition = this.map.entries.size();
    }
}
