/*
 * Read-only set of exactly one element. Membership, size, array copying, the list view and
 * iteration all use that stored element. hashCode is computed on first use and cached, with 0
 * meaning not yet cached.
 */
package o;

import java.util.Iterator;

final class SingletonImmutableSet<E> extends ReadOnlySet<E> {
    private final transient E element;
    private transient int cachedHashCode;

    SingletonImmutableSet(E obj) {
        this.element = Checks.checkNotNull(obj);
    }

    /**
     * This constructor skips the null check and takes a precomputed hash. Passing 0 leaves the
     * hash to be computed lazily.
     */
    SingletonImmutableSet(E obj, int i) {
        this.element = obj;
        this.cachedHashCode = i;
    }

    @Override
    public final SetIterator<E> setIterator() {
        return new SingletonIterator(this.element);
    }

    @Override
    public final boolean contains(Object obj) {
        // The first constructor rejects a null element, so contains(null) delegates to
        // element.equals(null).
        return this.element.equals(obj);
    }

    @Override
    final ReadOnlyList<E> createAsList() {
        return ReadOnlyList.of(this.element);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    final int copyElementsInto(Object[] objArr, int i) {
        objArr[i] = this.element;
        return i + 1;
    }

    @Override
    public final int hashCode() {
        int i = this.cachedHashCode;
        // An element whose hashCode is 0 is recomputed on every call, and for it isHashCodeCached
        // stays false.
        if (i != 0) {
            return i;
        }
        i = this.element.hashCode();
        this.cachedHashCode = i;
        return i;
    }

    @Override
    final boolean isPartial() {
        return false;
    }

    @Override
    final boolean isHashCodeCached() {
        return this.cachedHashCode != 0;
    }

    @Override
    public final String toString() {
        String str = this.element.toString();
        // The builder capacity is the text length plus two for the brackets, so an element
        // printing "a" gives "[a]".
        return new StringBuilder(String.valueOf(str).length() + 2).append('[').append(str).append(']').toString();
    }

    @Override
    public final Iterator iterator() {
        return setIterator();
    }
}
