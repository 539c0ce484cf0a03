/*
 * Exposes an ExpiringMap's entries as a Collection whose size, clear and iteration all delegate to
 * the backing map, so clearing the view clears the map.
 */
package common;

import java.util.AbstractCollection;
import java.util.Iterator;

final class ExpiringMapView extends AbstractCollection {
    private final ExpiringMap map;

    ExpiringMapView(ExpiringMap expiringMap) {
        this.map = expiringMap;
    }

    @Override
    public final int size() {
        return map.size();
    }

    @Override
    public final void clear() {
        map.clear();
    }

    @Override
    public final Iterator iterator() {
        // Each iteration asks the map for a fresh entry iterator; contains and toArray inherited
        // from AbstractCollection walk this same iterator.
        return map.entryIterator();
    }
}
