/*
 * Iterates both ways over positions 0 to size-1, and subclasses supply each element through get. A
 * single cursor index sits between elements: next reads at the cursor and then moves it right,
 * while previous moves it left and then reads there.
 */
package o;

import java.util.NoSuchElementException;

abstract class BoundedListIterator<E>
        extends BaseIterator<E> {
    private final int size;
    private int index;

    protected BoundedListIterator(int size, int index) {
        IndexChecks.checkPositionIndex(index, size);
        this.size = size;
        this.index = index;
    }

    @Override
    public final boolean hasNext() {
        return index < size;
    }

    @Override
    public final E next() {
        if (hasNext()) {
            int n = index;
            index = n + 1;
            return get(n);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int nextIndex() {
        return index;
    }

    @Override
    public final boolean hasPrevious() {
        if (index > 0) {
            return true;
        }
        return false;
    }

    @Override
    public final E previous() {
        if (hasPrevious()) {
            // With size 3 and index 3, hasNext is false and previous returns get(2), leaving index
            // 2; at index 0, previousIndex gives -1.
            int n = index - 1;
            index = n;
            return get(n);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int previousIndex() {
        return index - 1;
    }

    protected abstract E get(int index);
}
