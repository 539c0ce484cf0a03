/*
 * Map that holds its smallest keys, up to maxSize, in a sorted list searched by binary search, and
 * keeps further entries in a TreeMap overflow. put pushes the list's largest entry to the overflow
 * when full, and removeAt refills the list from the overflow's smallest key, so every list key
 * stays below every overflow key. Both containers start as empty collections and are replaced on
 * first write. makeImmutable wraps the overflow read-only and sets a flag checked by put, remove,
 * removeAt and clear.
 */
package o;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

// Map that keeps up to maxSize entries in a sorted list.
// Entries beyond that are stored in an overflow TreeMap.
class SortedArrayMap<K extends Comparable<K>, V> extends AbstractMap {
    private final int maxSize;
    private boolean immutable;
    List<SortedEntry> entries;
    /**
     * Entry-set views are built on first request and then reused.
     */
    private volatile ArrayEntrySet arrayEntrySetCache;
    private volatile EntrySet entrySetCache;
    private Map<K, V> overflowView; // Ordered in reverse order!
    /**
     * Empty map until the first overflow, then a TreeMap, and a read-only wrapper after
     * makeImmutable.
     */
    Map<K, V> overflow;

    SortedArrayMap(int maxSize) {
        super();
        this.maxSize = maxSize;
        this.entries = Collections.emptyList();
        this.overflow = Collections.emptyMap();
        this.overflowView = Collections.emptyMap();
    }

    // Gives helper classes access to the descending overflow view
    static Map getOverflowView(SortedArrayMap map) {
        return map.overflowView;
    }

    /**
     * On first use, swaps the empty map for a TreeMap and points overflowView at its descending
     * view; checkMutable runs first, so this throws once immutable.
     */
    private final SortedMap<K, V> sortedOverflow() {
        checkMutable();
        if(overflow.isEmpty() && !(overflow instanceof TreeMap)) {
            overflow = new TreeMap<K, V>();
            overflowView = ((TreeMap<K, V>)overflow).descendingMap();
        }
        return (SortedMap<K, V>) overflow;
    }

    final void checkMutable() {
        if(immutable) throw new java.lang.UnsupportedOperationException();
    }


    final V removeAt(int index) {
        checkMutable();
        V val = (V) entries.remove(index).getValue();
        // The smallest overflow entry moves into the freed last slot; since every overflow key
        // exceeds every list key, appending keeps the list sorted and full.
        if(!overflow.isEmpty()) {
            Iterator<Map.Entry<K, V>> iterator = sortedOverflow().entrySet().iterator();
            entries.add(new SortedEntry(this, iterator.next())); // Grab the first one
            iterator.remove();
        }
        return val;
    }

    static <T extends KeyComparable<T>> SortedArrayMap<T, Object> create(int maxSize) {
        return new FixedSortedArrayMap(maxSize);
    }

    /**
     * Returns the key's list index, or -(insertion point + 1). For keys [2,5,9], key 12 hits the
     * last-entry check and returns -4 (insert at 3); key 6 goes through the loop and returns -3
     * (insert at 2).
     */
    private final int binarySearch(K key) {
        int low = 0;
        int high = entries.size() - 1;
        // Check the last entry first
        if(high >= 0) {
            int comp = key.compareTo((K) entries.get(high).getKey());
            if (comp > 0) return -(high + 2);
            if (comp == 0) return high;
        }

        while (low <= high) {
            int mid = (low + high) / 2;
            int comp = key.compareTo((K) entries.get(mid).getKey());
            if(comp < 0) {
                high = mid - 1;
            } else if (comp > 0) {
                low = mid + 1;
            } else { // Match!
                return mid;
            }
        }
        return -(low + 1);
    }


    /**
     * Returns the overflow entries, or an empty iterable when there is no overflow.
     */
    public final Iterable<Map.Entry<K, V>> overflowEntries() {
        if(overflow.isEmpty()) return EmptyEntries.emptyEntries();
        return overflow.entrySet();
    }

    public final int entryCount () { return entries.size(); }


    public final V put(K key, V value) {
        checkMutable();
        int i = binarySearch(key);
        // A key already in the list has its value replaced and the old one returned; a key in the
        // overflow has insertion point maxSize and reaches the overflow put below.
        if(i >= 0) return (V) entries.get(i).setValue(value);

        checkMutable();
        // Lazy assignment
        if(entries.isEmpty() && !(entries instanceof ArrayList)) {
            entries = new ArrayList<SortedEntry>(maxSize);
        }

        i = -(i + 1);
        // With keys [2,5,9] and maxSize 3, key 12 has insertion point 3 and goes to the overflow;
        // key 6 has point 2, so 9 moves to the overflow and the list becomes [2,5,6].
        if(i >= maxSize) { // Oops no space!
            return sortedOverflow().put(key, value); // Overflow!
        }

        // Has space --> insert at right location
        if(entries.size() == maxSize) {
            SortedEntry oe = entries.remove(maxSize - 1); // The one to overflow
            sortedOverflow().put((K) oe.getKey(), (V)oe.getValue());
        }
        entries.add(i, new SortedEntry(this, key, value));
        // A new key returns null, even when another entry was pushed into the overflow.
        return null;
    }


    public final boolean isImmutable() {
        return immutable;
    }

    public final Map.Entry<K, V> entryAt(int pos) {
        return entries.get(pos);
    }

    final Set<Map.Entry<K, V>> arrayEntrySet() {
        if(arrayEntrySetCache == null) {
            arrayEntrySetCache = new ArrayEntrySet(this);
        }
        return arrayEntrySetCache;
    }

    @Override
    public void clear() {
        checkMutable(); // Throws if immutable
        if(!entries.isEmpty()) entries.clear();
        if(!overflow.isEmpty()) overflow.clear();
    }

    @Override
    public boolean containsKey(Object key) {
        K k = (K) key;
        int i = binarySearch(k);
        if(i >= 0) {
            return true;
        } else {
            return overflow.containsKey(key);
        }
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        if (entrySetCache == null) {
            entrySetCache = new EntrySet(this);
        }
        return entrySetCache;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SortedArrayMap)) {
            return super.equals(obj);
        }

        SortedArrayMap<K, V> that = (SortedArrayMap<K, V>) obj;
        // Different sizes end the comparison early, before any entry is read.
        int s = size();
        if(s != that.size()) return false; // Maps of different size are never equals!
        int e = this.entryCount();
        // Compare entry by entry when both hold the same number of array entries
        if(e == that.entryCount()) {
            for(int i=0; i<e; i++) {
                Map.Entry<K, V> thisEntry = this.entryAt(i);
                Map.Entry<K, V> thatEntry = that.entryAt(i);
                if (!thisEntry.equals(thatEntry)) return false;
            }
            if(e == s) return true; // Match!
            // List parts matched pairwise, so the remaining entries are compared as overflow maps.
            return this.overflow.equals(that.overflow);
        }

        // Fallback
        return entrySet().equals(that.entrySet());
    }

    @Override
    public V get(Object key) {
        K k = (K) key;
        int i = binarySearch(k);
        if(i >= 0) {
            return (V) entries.get(i).getValue();
        } else {
            return overflow.get(key);
        }
    }

    @Override
    public int hashCode() {
        int count = entryCount();
        int hash = 0;
        // Sums entry hashes as the Map contract does, so the result agrees with other maps holding
        // the same entries.
        for(int i=0; i<count; i++) hash += entries.get(i).hashCode();

        // If overflow... must be added
        if(overflow.size() > 0) hash += overflow.hashCode();
        return hash;
    }

    @Override
    public Object put(Object key, Object val) {
        // Raw Map entry point; casts and delegates to the typed put.
        return put((K) (Comparable) key, (V) val);
    }

    @Override
    public int size() {
        return entries.size() + overflow.size();
    }

    public void makeImmutable() {
        if (!immutable) {
            // Only non-empty maps are wrapped; the entries list is not wrapped, and writes through
            // this class are blocked by the immutable flag instead.
            overflow = overflow.isEmpty() ? Collections.<K,V>emptyMap() : Collections.unmodifiableMap(overflow);
            overflowView = overflowView.isEmpty() ? Collections.<K,V>emptyMap() : Collections.unmodifiableMap(overflowView);
            immutable = true;
        }
    }

    @Override
    public V remove(Object key) {
        checkMutable();
        K k = (K) key;
        int i = binarySearch(k);
        if(i >= 0) {
            return removeAt(i);
        } else if(overflow.isEmpty()) return null;
        else return overflow.remove(key);
    }
}
