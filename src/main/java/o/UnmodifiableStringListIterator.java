/*
 * Gives a read-only ListIterator over an UnmodifiableStringList's source list, starting at a
 * chosen position. Moves and index queries pass straight to an iterator of the source, so they see
 * its current contents; add, remove and set always throw UnsupportedOperationException.
 */
package o;

import java.util.ListIterator;

final class UnmodifiableStringListIterator implements ListIterator {
    private ListIterator<String> delegate;
    private final int index;
    private final UnmodifiableStringList list;

    UnmodifiableStringListIterator(UnmodifiableStringList unmodifiableStringList, int i) {
        this.list = unmodifiableStringList;
        this.index = i;
        // The delegate is made once here; for a standard List an index below 0 or above the size
        // throws IndexOutOfBoundsException now. With index 2, the first next returns element 2.
        this.delegate = this.list.source.listIterator(this.index);
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Iterator, java.util.ListIterator
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.delegate.hasPrevious();
    }

    @Override // java.util.Iterator, java.util.ListIterator
    public final Object next() {
        return (String) this.delegate.next();
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.delegate.nextIndex();
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        return (String) this.delegate.previous();
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return this.delegate.previousIndex();
    }

    @Override // java.util.Iterator, java.util.ListIterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
