/*
 * Base for read-only sets. It adds set equality and hashing through SetSupport, a list view that
 * is created lazily and then cached, and a helper that sizes hash tables.
 */
package o;

import java.util.Iterator;
import java.util.Set;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class ReadOnlySet<E> extends ReadOnlyCollection<E> implements Set<E> {
    @NullableDecl
    private transient ReadOnlyList<E> asList;

    // Smallest power of two that keeps the table under a 0.7 load factor.
    static int chooseTableSize(int i) {
        // Inputs below 2 count as 2. For 10, highestOneBit(9) << 1 is 16, and 16 × 0.7 = 11.2 is
        // at least 10, so the result is 16. For 12, the start is also 16, but 11.2 < 12, so it
        // doubles to 32.
        boolean z = true;
        int max = Math.max(i, 2);
        if (max < 751619276) {
            int highestOneBit = Integer.highestOneBit(max - 1) << 1;
            while (((double) highestOneBit) * 0.7d < ((double) max)) {
                highestOneBit <<= 1;
            }
            return highestOneBit;
        }
        // Above the cutoff the size is capped at 2^30, and a request of 2^30 or more fails the
        // argument check with "collection too large".
        if (max >= 1073741824) {
            z = false;
        }
        Checks.checkArgument(z, "collection too large");
        return 1073741824;
    }

    ReadOnlySet() {
    }

    @Override // java.util.Set, java.lang.Object
    public boolean equals(@NullableDecl Object obj) {
        if (obj == this) {
            return true;
        }
        // Hash codes are compared first only when both sides are ReadOnlySets that report fast
        // hash codes, because then a mismatch proves the sets differ without checking each
        // element. Every other case falls through to SetSupport.equalsImpl.
        if (!(obj instanceof ReadOnlySet) || !isHashCodeFast() || !((ReadOnlySet) obj).isHashCodeFast() || hashCode() == obj.hashCode()) {
            return SetSupport.equalsImpl(this, obj);
        }
        return false;
    }

    @Override // java.util.Set, java.lang.Object
    public int hashCode() {
        return SetSupport.hashCodeImpl(this);
    }

    @Override // o.ReadOnlyCollection
    public ReadOnlyList<E> asList() {
        // The cached list is transient, so after deserialization it is rebuilt on first use.
        ReadOnlyList<E> list = this.asList;
        if (list != null) {
            return list;
        }
        ReadOnlyList<E> created = createAsList();
        this.asList = created;
        return created;
    }

    ReadOnlyList<E> createAsList() {
        return ReadOnlyList.wrap(toArray());
    }

    @Override // o.ReadOnlyCollection
    public Iterator iterator() {
        return readOnlyIterator();
    }

    /**
     * A subclass that can return its hash code cheaply can return true here to enable the hash
     * comparison in equals.
     */
    boolean isHashCodeFast() {
        return false;
    }
}
