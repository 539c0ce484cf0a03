/*
 * Base for read-only collections: iteration comes from readOnlyIterator, and every mutating method
 * throws UnsupportedOperationException. toArray fills results in one of two ways: a range copy of
 * a backing array that a subclass exposes through internalArray, or copyIntoArray walking the
 * iterator. A subclass that returns non-null from internalArray must also override
 * internalArrayStart and internalArrayEnd, because both throw by default.
 */
package o;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class ImmutableCollection<E> extends AbstractCollection<E> implements Serializable {
    private static final Object[] EMPTY_ARRAY = new Object[0];

    public abstract ReadOnlyIterator<E> readOnlyIterator();

    ImmutableCollection() {
    }

    @Override
    public final Object[] toArray() {
        // Passing a zero-length Object array forces the too-small branch, so the result is a new
        // Object[] of exactly size() elements.
        return toArray(EMPTY_ARRAY);
    }

    @Override
    public final <T> T[] toArray(T[] tArr) {
        ArgumentChecks.requireNonNull(tArr);
        int size = size();
        Object[] internalArray;
        // When the given array is too small, a backing array is copied over [start, end) with the
        // caller's runtime array type. Without one, a new array of that component type and length
        // size() is allocated.
        if (tArr.length < size) {
            internalArray = internalArray();
            if (internalArray != null) {
                return (T[]) Arrays.copyOfRange(internalArray, internalArrayStart(), internalArrayEnd(), tArr.getClass());
            }
            tArr = (T[]) Array.newInstance(tArr.getClass().getComponentType(), size);
        } else if (tArr.length > size) {
            tArr[size] = null;
        }
        internalArray = tArr;
        copyIntoArray(internalArray, 0);
        return tArr;
    }

    @NullableDecl
    Object[] internalArray() {
        return null;
    }

    int internalArrayStart() {
        throw new UnsupportedOperationException();
    }

    int internalArrayEnd() {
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

    /**
     * Writes the elements in iteration order starting at index i and returns the next free index,
     * so i = 3 with two elements returns 5.
     */
    int copyIntoArray(Object[] objArr, int i) {
        // The cast requires iterator() to yield a ReadOnlyIterator, otherwise a ClassCastException
        // is thrown.
        Iterator it = (ReadOnlyIterator) iterator();
        while (it.hasNext()) {
            int i2 = i + 1;
            objArr[i] = it.next();
            i = i2;
        }
        return i;
    }

    @Override
    public Iterator iterator() {
        return readOnlyIterator();
    }
}
