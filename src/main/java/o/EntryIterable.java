/*
 * Entry-set view over an EntryMap whose iterator method returns a new EntryIterator over the same
 * map on each call.
 */
package o;

import java.util.Iterator;

final class EntryIterable extends EntrySetView {

    private final EntryMap map;

    EntryIterable(EntryMap map) {
        super(map);
        this.map = map;
    }

    @Override
    public final Iterator iterator() {
        return new EntryIterator(this.map);
    }
}
