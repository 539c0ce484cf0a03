/*
 * Pool that holds values through soft references, so the garbage collector may reclaim them, and
 * recycles the wrapper entries. put fills a free or new entry and queues it. get takes the next
 * entry, clears its references and returns the entry to the free list.
 */
package app;

import java.lang.ref.SoftReference;
import java.util.LinkedList;

final class SoftReferencePool<V> extends AbstractPool<V> {
    private LinkedList<PoolEntry<V>> freeEntries = new LinkedList<>();

    public SoftReferencePool(int capacity, int maxCapacity) {
        super(capacity, maxCapacity, 0, false);
    }

    @Override // app.AbstractPool
    public final V get() {
        PoolEntry<V> entry = (PoolEntry<V>) this.pool.poll();
        // May be null if the collector has already cleared the reference.
        V value = entry.valueRef == null ? null : entry.valueRef.get();
        if (entry.valueRef != null) {
            entry.valueRef.clear();
            entry.valueRef = null;
        }
        if (entry.copyRef != null) {
            entry.copyRef.clear();
            entry.copyRef = null;
        }
        if (entry.sourceRef != null) {
            entry.sourceRef.clear();
            entry.sourceRef = null;
        }
        // The emptied entry is reused by the next put instead of allocating a new one.
        this.freeEntries.add(entry);
        return value;
    }

    @Override // app.AbstractPool
    final void put(V obj) {
        PoolEntry<V> entry = this.freeEntries.poll();
        if (entry == null) {
            entry = new PoolEntry<>();
        }
        entry.valueRef = new SoftReference<>(obj);
        entry.copyRef = new SoftReference<>(obj);
        entry.sourceRef = new SoftReference<>(obj);
        this.pool.add(entry);
    }
}
