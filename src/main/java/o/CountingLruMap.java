/*
 * Map that keeps entries in insertion order and a running total of their weights, as measured by
 * the sizer. Every method is synchronized on the instance, so the total and the map change
 * together. A re-put moves a key to the newest end, and firstKey returns the oldest entry. The
 * bulk methods take an optional key predicate.
 */
package o;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CountingLruMap<K, V> {
    private final ForgotPasswordResultJsonUnmarshaller<V> sizer;
    private final LinkedHashMap<K, V> map;
    /**
     * Sum of sizer.sizeOf over every non-null value in the map; null values weigh 0.
     */
    private int totalSize;

    public CountingLruMap(ForgotPasswordResultJsonUnmarshaller<V> sizer) {
        this.map = new LinkedHashMap<>();
        this.totalSize = 0;
        this.sizer = sizer;
    }

    public final synchronized int size() {
        return map.size();
    }

    public final synchronized int totalWeight() {
        return totalSize;
    }

    public final synchronized K firstKey() {
        // The oldest key in insertion order, or null when the map is empty.
        return map.isEmpty() ? null : map.keySet().iterator().next();
    }

    public final synchronized ArrayList<Map.Entry<K, V>> entries(ForgotPasswordContinuation<K> continuation) {
        ArrayList<Map.Entry<K, V>> list = new ArrayList<>(map.entrySet().size());

        for (Map.Entry<K, V> entry : map.entrySet()) {
            // A null predicate matches every key. The list holds the map's own entry objects in
            // insertion order.
            boolean matches = continuation == null || continuation.apply(entry.getKey());
            if (matches) {
                list.add(entry);
            }
        }

        return list;
    }

    public final synchronized V get(K key) {
        return map.get(key);
    }

    public final synchronized V put(K key, V value) {
        // Removing first moves the key to the newest end. For example, with A then B, put(A) gives
        // the order B, A. A plain LinkedHashMap put would keep A's old place.
        V removed = map.remove(key);
        totalSize -= removed == null ? 0 : sizer.sizeOf(removed);

        map.put(key, value);
        totalSize += value == null ? 0 : sizer.sizeOf(value);

        return removed;
    }

    public final synchronized V remove(K key) {
        V removed = map.remove(key);
        totalSize -= removed == null ? 0 : sizer.sizeOf(removed);
        return removed;
    }

    public final synchronized ArrayList<V> removeMatching(ForgotPasswordContinuation<K> continuation) {
        ArrayList<V> removed = new ArrayList<>();
        // Entries are removed through the iterator so the map can change during the walk. Each
        // removed value's weight is subtracted.
        Iterator<Map.Entry<K, V>> iterator = map.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<K, V> entry = iterator.next();
            boolean matches = continuation == null || continuation.apply(entry.getKey());
            if (matches) {
                removed.add(entry.getValue());
                totalSize -= entry.getValue() == null ? 0 : sizer.sizeOf(entry.getValue());
                iterator.remove();
            }
        }

        return removed;
    }
}
