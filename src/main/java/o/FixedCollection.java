/*
 * Base for immutable collections: every mutating Collection method throws
 * UnsupportedOperationException, and iteration comes from the abstract unmodifiableIterator.
 * toArray either copies a range of a backing array, when a subclass exposes one through
 * internalArray, startIndex and endIndex, or fills the target by iterating through copyInto.
 * asList wraps an array copy in a FixedList.
 */
package o;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class FixedCollection<E> extends AbstractCollection<E> implements Serializable {
    /**
     * Zero-length seed for toArray(). A non-empty collection always takes the sizing branch and
     * gets an array of exactly size(). For an empty collection EMPTY itself is returned, since 0
     * is neither smaller nor larger than the size.
     */
    private static final Object[] EMPTY = new Object[0];

    FixedCollection() {
    }

    @Override
    public abstract boolean contains(@NullableDecl Object obj);

    public abstract ReadOnlyIterator<E> unmodifiableIterator();

    @Override
    public final Object[] toArray() {
        return toArray(EMPTY);
    }

    @NullableDecl
    Object[] internalArray() {
        return null;
    }

    int startIndex() {
        throw new UnsupportedOperationException();
    }

    int endIndex() {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean add(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(Collection<? extends E> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean removeAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean retainAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final <T> T[] toArray(T[] array) {
        NullChecks.read(array);
        int size = size();
        Object[] internal;
        // A target that is too small is replaced: either a range copy of the backing array with
        // the target's runtime class, or a new array of the same component type and exact size.
        if (array.length < size) {
            internal = internalArray();
            if (internal != null) {
                return (T[]) Arrays.copyOfRange(internal, startIndex(), endIndex(), array.getClass());
            }
            array = (T[]) Array.newInstance(array.getClass().getComponentType(), size);
        } else if (array.length > size) {
            // For a larger target, the slot just after the last element is set to null. For
            // example, size 3 into length 5 nulls index 3 and leaves index 4 untouched.
            array[size] = null;
        }
        copyInto(array, 0);
        return array;
    }

    public FixedList<E> asList() {
        return isEmpty() ? FixedList.empty() : FixedList.ofArray(toArray());
    }

    /**
     * Writes elements from position i onward and returns the next free index, so several
     * collections can be appended into one array. The target must have room, or an
     * ArrayIndexOutOfBoundsException follows.
     */
    int copyInto(Object[] target, int i) {
        Iterator<E> iterator = iterator();
        while (iterator.hasNext()) {
            target[i] = iterator.next();
            i++;
        }
        return i;
    }

    @Override
    public Iterator<E> iterator() {
        return unmodifiableIterator();
    }
}
