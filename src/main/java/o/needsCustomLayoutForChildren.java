/*
 * Immutable array-backed list in which only the first size slots are visible. get passes the index
 * and size to setPositionValues.write before it reads a slot. The copy method appends the visible
 * elements to a target array and returns the next free offset.
 */
package o;

final class needsCustomLayoutForChildren<E> extends addViews<E> {
    /**
     * One zero-length instance shared for empty lists.
     */
    static final addViews<Object> EMPTY = new needsCustomLayoutForChildren<>(new Object[0], 0);
    /**
     * The array may be longer than size; only size decides how many slots are reported and copied.
     */
    private final transient Object[] elements;
    private final transient int size;

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    final Object[] IconCompatParcelizer() {
        return this.elements;
    }

    @Override
    final int RemoteActionCompatParcelizer() {
        return this.size;
    }

    @Override
    final int MediaBrowserCompat$CustomActionResultReceiver(Object[] target, int offset) {
        System.arraycopy(this.elements, 0, target, offset, this.size);
        return offset + this.size;
    }

    needsCustomLayoutForChildren(Object[] elements, int size) {
        this.elements = elements;
        this.size = size;
    }

    @Override
    public final E get(int i) {
        setPositionValues.write(i, this.size);
        return (E) this.elements[i];
    }

    @Override
    final int MediaBrowserCompat$CustomActionResultReceiver() {
        return 0;
    }

    @Override
    final boolean MediaBrowserCompat$SearchResultReceiver() {
        return false;
    }
}
