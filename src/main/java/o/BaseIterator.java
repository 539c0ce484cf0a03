/*
 * Base for byte-sequence iterators: next() returns nextValue(), and remove() always throws
 * UnsupportedOperationException.
 */
package o;

abstract class BaseIterator implements ByteSequenceIterator {
    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.Iterator
    public Object next() {
        return nextValue();
    }

    BaseIterator() {
    }
}
