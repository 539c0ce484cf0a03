/*
 * Read-only list view of an ArrayBackedMap's entries, read straight from its interleaved array and
 * marked as a partial view.
 */
package internal;

import java.util.AbstractMap;

final class EntryList extends ImmutableListBase {
    private final ArrayBackedMap map;

    EntryList(ArrayBackedMap map) {
        super();
        this.map = map;
    }

    public final int size() {
        return this.map.size;
    }

    public final Object get(int index) {
        IndexChecks.checkElementIndex(index, this.map.size);
        Object[] keysAndValues = this.map.keysAndValues;
        // Entry i sits at slots 2i and 2i+1, so index 3 reads the key at 6 and the value at 7; the
        // index is checked against the map's size first.
        int keyIndex = index * 2;
        Object key = keysAndValues[keyIndex];
        Object value = this.map.keysAndValues[keyIndex + 1];
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }
}
