/*
 * Read-only indexed view whose elements come straight from the backing holder's elements array.
 */
package o;

final class ArrayElementView extends AbstractIndexedView {
    private final ArrayHolder holder;

    ArrayElementView(ArrayHolder arrayHolder) {
        super(arrayHolder);
        this.holder = arrayHolder;
    }

    @Override
    final Object elementAt(int i) {
        return this.holder.elements[i];
    }
}
