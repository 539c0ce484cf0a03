/*
 * Iterates an ArrayBackedList by index, reading each element through the list's own get, with the
 * size taken once at construction.
 */
package o;

final class ArrayBackedListIterator<E> extends IndexedListIterator<E> {
    private final ArrayBackedList<E> delegate;

    ArrayBackedListIterator(ArrayBackedList<E> list, int i) {
        super(list.size(), i);
        this.delegate = list;
    }

    @Override
    protected final E get(int i) {
        return this.delegate.get(i);
    }
}
