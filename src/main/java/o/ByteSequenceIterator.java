/*
 * Iterates a tick source byte by byte, handing out indexes 0 up to one less than the size read
 * from it at construction.
 */
package o;

import java.util.NoSuchElementException;

final class ByteSequenceIterator extends updateStateImpl {
    private final int limit;
    private int position = 0;
    private final tick source;

    ByteSequenceIterator(tick source) {
        this.source = source;
        // The size is read once, so later changes to the source do not move the end.
        this.limit = source.RemoteActionCompatParcelizer();
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.limit;
    }

    @Override
    public final byte IconCompatParcelizer() {
        int i = this.position;
        // With a size of 0 the very first call already throws.
        if (i >= this.limit) {
            throw new NoSuchElementException();
        }
        this.position = i + 1;
        return this.source.RemoteActionCompatParcelizer(i);
    }
}
