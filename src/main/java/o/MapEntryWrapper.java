/*
 * Mutable key-value entry owned by a SortedEntryMap and ordered by its key. setValue calls the
 * owner's checkMutable before replacing the value. equals and hashCode follow the Map.Entry
 * contract, so an entry equals any Map.Entry whose key and value are equal.
 */
package o;

import java.util.Map;

final class MapEntryWrapper implements Comparable, Map.Entry {

    private final SortedEntryMap owner;
    private final Comparable key;
    private Object value;

    MapEntryWrapper(SortedEntryMap map, Map.Entry entry) {
        this(map, (Comparable) entry.getKey(), entry.getValue());
    }

    MapEntryWrapper(SortedEntryMap map, Comparable key, Object v) {
        this.owner = map;
        this.key = key;
        this.value = v;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final Object setValue(Object v) {
        // If checkMutable throws, the stored value stays unchanged.
        this.owner.checkMutable();
        Object oldValue = this.value;
        this.value = v;
        return oldValue;
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = true;
        if (o == this) {
            return true;
        }
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) o;
        if (!equal(this.key, entry.getKey()) || !equal(this.value, entry.getValue())) {
            result = false;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        Comparable comparable = this.key;
        // The key and value hashes are XORed, with null counting as 0, as the Map.Entry rule
        // requires; for example, key hash 5 and value hash 3 give 6.
        int hashCode = comparable == null ? 0 : comparable.hashCode();
        Object obj = this.value;
        return hashCode ^ (obj != null ? obj.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String keyText = String.valueOf(this.key);
        String valueText = String.valueOf(this.value);
        StringBuilder sb = new StringBuilder(String.valueOf(keyText).length() + 1 + String.valueOf(valueText).length());
        sb.append(keyText);
        sb.append("=");
        sb.append(valueText);
        return sb.toString();
    }

    /**
     * Null-tolerant equality: two nulls are equal, and a null never equals a non-null value.
     */
    private static boolean equal(Object obj, Object other) {
        if (obj == null) {
            return other == null;
        }
        return obj.equals(other);
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final int compareTo(Object obj) {
        // The argument is cast to MapEntryWrapper, so comparing against another entry type throws
        // ClassCastException, and a null key throws NullPointerException.
        return ((Comparable) getKey()).compareTo((Comparable) ((MapEntryWrapper) obj).getKey());
    }
}
