/*
 * Read-only List view over a RawStringList. Reads, size and raw access go straight to the source,
 * so later changes to the source show through. AbstractList's defaults reject add, set and remove
 * with UnsupportedOperationException.
 */
package o;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableStringList extends AbstractList implements RawStringList, RandomAccess {
    final RawStringList source;

    public UnmodifiableStringList(RawStringList source) {
        this.source = source;
    }

    @Override // o.RawStringList
    public final List<?> underlyingElements() {
        return this.source.underlyingElements();
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object get(int i) {
        // The cast throws ClassCastException if the source holds a non-String at that index.
        return (String) this.source.get(i);
    }

    @Override // java.util.AbstractList, java.util.List
    public final Iterator<String> iterator() {
        // Iteration goes through dedicated iterator types bound to this view.
        return new UnmodifiableStringIterator(this);
    }

    @Override // java.util.AbstractList, java.util.List
    public final ListIterator<String> listIterator(int i) {
        return new UnmodifiableStringListIterator(this, i);
    }

    @Override // o.RawStringList
    public final Object getRaw(int i) {
        return this.source.getRaw(i);
    }

    @Override // o.RawStringList
    public final RawStringList unmodifiableView() {
        // The view is already read-only, so it returns itself instead of wrapping again.
        return this;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final int size() {
        return this.source.size();
    }
}
