/*
 * A window onto another ArrayBackedList that stores the parent, a start offset and a length and
 * reads the parent's backing array directly. Each index in this view becomes a parent index by
 * adding the offset. Sublists of this view are requested from the parent with shifted bounds, not
 * layered onto this view.
 */
package o;

import java.util.List;

final class ArrayBackedSubList extends ArrayBackedList {
    private final ArrayBackedList delegate;
    private final transient int offset;
    private final transient int size;

    ArrayBackedSubList(ArrayBackedList list, int i, int i2) {
        this.delegate = list;
        this.offset = i;
        this.size = i2;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    final Object[] internalArray() {
        return this.delegate.internalArray();
    }

    @Override
    final int internalArrayStart() {
        return this.delegate.internalArrayStart() + this.offset;
    }

    @Override
    final int internalArrayEnd() {
        // The end is computed from the parent's start: for parent start 2, offset 3 and size 4,
        // the window covers array slots 5 up to, but not including, 9.
        return (this.delegate.internalArrayStart() + this.offset) + this.size;
    }

    @Override
    public final Object get(int i) {
        IndexChecks.checkIndex(i, this.size);
        return this.delegate.get(i + this.offset);
    }

    @Override
    public final ArrayBackedList subListUnchecked(int i, int i2) {
        // Bounds are checked against this view's size before the offset is added, so the parent
        // receives indices already confined to this window.
        IndexChecks.checkRange(i, i2, this.size);
        ArrayBackedList list = this.delegate;
        int i3 = this.offset;
        return (ArrayBackedList) list.subList(i + i3, i2 + i3);
    }

    @Override
    public final List subList(int i, int i2) {
        return subListUnchecked(i, i2);
    }
}
