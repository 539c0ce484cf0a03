/*
 * Read-only iterator over the string values of a StringValues instance, delegating to that
 * collection's own iterator.
 */
package o;

import java.util.Iterator;

final class OnBatchCompleteListener implements Iterator {
    private final StringValues source;
    private Iterator<String> iterator;

    OnBatchCompleteListener(StringValues values) {
        this.source = values;
        this.iterator = this.source.values.iterator();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        return this.iterator.next();
    }

    /**
     * Removal always throws UnsupportedOperationException, so iterating cannot change the source
     * values.
     */
    @Override // java.util.Iterator
    public final void remove() {
        throw new java.lang.UnsupportedOperationException();
    }
}
