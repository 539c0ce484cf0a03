/*
 * Base for collections that cannot be changed after creation: every mutator throws
 * UnsupportedOperationException. Array export, list views and iteration are built on
 * readOnlyIterator and copyIntoArray. A subclass backed by an array can expose it through
 * internalArray and the start and end hooks, so that toArray copies that range directly instead of
 * iterating.
 */
package o;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class ReadOnlyCollection<E> extends AbstractCollection<E> implements Serializable {
    /**
     * Seed array for toArray(). Its length is below any nonzero size, so a new array of exact size
     * is allocated; an empty collection returns this same array.
     */
    private static final Object[] EMPTY_ARRAY = new Object[0];

    ReadOnlyCollection() {
    }

    public abstract ReadOnlyIterator<E> readOnlyIterator();

    @Override // java.util.AbstractCollection
    public final Object[] toArray() {
        return toArray(EMPTY_ARRAY);
    }

    @Override // java.util.AbstractCollection
    public final <T> T[] toArray(T[] tArr) {
        Checks.checkNotNull(tArr);
        int size = size();
        // An array that is too small is replaced, either by a copy of the backing range when
        // internalArray exists or by a new array of the same component type and exact size. A
        // larger array gets null written just past the last element. For example, copying 3
        // elements into an array of length 5 sets index 3 to null.
        if (tArr.length < size) {
            Object[] objArr = internalArray();
            if (objArr != null) {
                return (T[]) Arrays.copyOfRange(objArr, internalArrayStart(), internalArrayEnd(), tArr.getClass());
            }
            tArr = (T[]) Array.newInstance(tArr.getClass().getComponentType(), size);
        } else if (tArr.length > size) {
            tArr[size] = null;
        }
        copyIntoArray(tArr, 0);
        return tArr;
    }

    @NullableDecl
    Object[] internalArray() {
        return null;
    }

    /**
     * Called only when internalArray returns non-null, so a subclass that exposes an array must
     * override this method and internalArrayEnd.
     */
    int internalArrayStart() {
        throw new UnsupportedOperationException();
    }

    int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection
    @Deprecated
    public final boolean add(E e) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection
    @Deprecated
    public final boolean addAll(Collection<? extends E> collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection
    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection
    @Deprecated
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection
    @Deprecated
    public final boolean removeAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.AbstractCollection
    @Deprecated
    public final boolean retainAll(Collection<?> collection) {
        throw new UnsupportedOperationException();
    }

    public ReadOnlyList<E> asList() {
        // Empty collections get ReadOnlyList.empty(); any other collection gets a list that wraps
        // the result of toArray().
        return isEmpty() ? ReadOnlyList.empty() : ReadOnlyList.wrap(toArray());
    }

    /**
     * Writes elements in iteration order starting at index i and returns the index after the last
     * element written. The caller must provide room for size() elements.
     */
    int copyIntoArray(Object[] objArr, int i) {
        Iterator iterator = (ReadOnlyIterator) iterator();
        while (iterator.hasNext()) {
            objArr[i] = iterator.next();
            i++;
        }
        return i;
    }

    @Override // java.util.AbstractCollection
    public Iterator iterator() {
        return readOnlyIterator();
    }

    abstract boolean isPartialView();

    @Override // java.util.AbstractCollection
    public abstract boolean contains(@NullableDecl Object obj);
}
