/*
 * List iterator base that forbids structural changes: add and set are final and always throw
 * UnsupportedOperationException, leaving navigation to subclasses.
 */
package o;

import java.util.ListIterator;

public abstract class UnmodifiableListIterator<E> extends UnmodifiableIterator<E> implements ListIterator<E> {
    protected UnmodifiableListIterator() {
    }

    @Override
    @Deprecated
    public final void add(E e) {
        throw new java.lang.UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void set(E e) {
        throw new java.lang.UnsupportedOperationException();
    }
}
