/*
 * Read-only set view over a map's entries held in a flat array. Iteration and copying go through
 * the list view returned by createAsList, while membership is checked against the backing map
 * rather than against the array.
 */
package o;

import java.util.Iterator;
import java.util.Map;

final class EntryArray<K, V> extends ReadOnlySet<Map.Entry<K, V>> {
    final transient Object[] entries;
    private final transient ReadOnlyMap<K, V> map;
    private final transient int offset;
    final transient int size;

    EntryArray(ReadOnlyMap<K, V> readOnlyMap, Object[] objArr, int i, int i2) {
        this.map = readOnlyMap;
        this.entries = objArr;
        this.offset = 0;
        this.size = i2;
    }

    @Override // o.ReadOnlyCollection
    public final ReadOnlyIterator<Map.Entry<K, V>> readOnlyIterator() {
        return (ReadOnlyIterator) asList().iterator();
    }

    @Override // o.ReadOnlySet
    final ReadOnlyList<Map.Entry<K, V>> createAsList() {
        return new EntryListView(this);
    }

    @Override // o.ReadOnlyCollection
    public final boolean contains(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // An entry matches only if its value is non-null and equals the map's value for its
            // key, so an entry with a null value is never contained. For example, if key "a" maps
            // to 1, the set contains ("a", 1) but not ("a", 2).
            if (value != null && value.equals(this.map.get(key))) {
                return true;
            }
        }
        return false;
    }

    @Override // o.ReadOnlyCollection
    final int copyIntoArray(Object[] objArr, int i) {
        // Copies by delegating to the list view, so entries are written in iteration order, and
        // returns the next free index.
        return asList().copyIntoArray(objArr, i);
    }

    @Override // java.util.AbstractCollection
    public final int size() {
        return this.size;
    }

    @Override // o.ReadOnlySet
    public final Iterator iterator() {
        return readOnlyIterator();
    }

    @Override // o.ReadOnlyCollection
    final boolean isPartialView() {
        return true;
    }
}
