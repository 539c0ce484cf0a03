/*
 * Base iterator whose remove() always throws UnsupportedOperationException, so subclasses supply
 * only hasNext and next.
 */
package o;

import java.util.Iterator;

public abstract class UnmodifiableIterator<E> implements Iterator<E> {
    protected UnmodifiableIterator() {}

    @Override
    @Deprecated
    public final void remove() {
        throw new java.lang.UnsupportedOperationException();
    }
}
