/*
 * Immutable set that keeps its members twice: in insertion order in elements, and in an
 * open-addressing hash table used only by contains. Iteration, copying and the list view all read
 * the first size slots of elements. The hash code is precomputed by the creator and returned as
 * is.
 */
package o;

import java.util.Iterator;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

final class ArrayImmutableList<E> extends ReadOnlySet<E> {
    /**
     * Shared empty set: with a null table, contains is false for every input, and size and hash
     * are both zero.
     */
    static final ArrayImmutableList<Object> EMPTY = new ArrayImmutableList<>(new Object[0], 0, null, 0, 0);
    private final transient Object[] elements;
    private final transient int hash;
    private final transient int size;
    private final transient Object[] table;
    /**
     * Indices are computed as probe & tableMask, so table must have at least tableMask + 1 slots.
     */
    private final transient int tableMask;

    ArrayImmutableList(Object[] elements, int hash, Object[] table, int tableMask, int size) {
        this.elements = elements;
        this.table = table;
        this.tableMask = tableMask;
        this.hash = hash;
        this.size = size;
    }

    @Override
    public final boolean contains(@NullableDecl Object obj) {
        Object[] table = this.table;
        // Null is never a member, and a null table means there is nothing to look up.
        if (obj == null || table == null) {
            return false;
        }
        int probe = HashMixer.read(obj);
        // Linear probing until an empty slot or a match is found
        while (true) {
            int index = probe & this.tableMask;
            Object candidate = table[index];
            // An empty slot ends the probe chain, so the table must keep at least one null slot or
            // a lookup for an absent value never returns.
            if (candidate == null) {
                return false;
            }
            if (candidate.equals(obj)) {
                return true;
            }
            // Wraps through the mask on the next pass: with mask 7, index 7 gives probe 8, which
            // becomes index 0.
            probe = index + 1;
        }
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final ReadOnlyIterator<E> write() {
        // Iterates through the list returned by read() rather than a dedicated iterator.
        return (ReadOnlyIterator) read().iterator();
    }

    @Override
    final Object[] internalArray() {
        return this.elements;
    }

    @Override
    final int internalArrayEnd() {
        return this.size;
    }

    @Override
    final int copyIntoArray(Object[] target, int offset) {
        // Copies only the first size elements and returns the position after them: offset 2 and
        // size 3 return 5.
        System.arraycopy(this.elements, 0, target, offset, this.size);
        return offset + this.size;
    }

    @Override
    final boolean hasFastHashCode() {
        return true;
    }

    @Override
    final ReadOnlyList<E> createAsList() {
        return ReadOnlyList.ofArray(this.elements, this.size);
    }

    @Override
    public final int hashCode() {
        // The stored hash is returned without recomputation, which is why hasFastHashCode reports
        // true.
        return this.hash;
    }

    @Override
    public final Iterator iterator() {
        return write();
    }

    @Override
    final int internalArrayStart() {
        return 0;
    }

    @Override
    final boolean isPartialView() {
        return false;
    }
}
