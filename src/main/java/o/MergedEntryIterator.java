/*
 * Iterates the owner's entries in two phases: first the IconCompatParcelizer list by position,
 * then the entries of the MediaBrowserCompat$CustomActionResultReceiver map through a lazily
 * created iterator. A single index counter decides which phase applies, and remove deletes from
 * whichever part supplied the last entry.
 */
package o;

import java.util.Iterator;
import java.util.Map;

final class MergedEntryIterator implements Iterator {
    private Iterator delegate;
    private boolean canRemove;
    private final CrashDumperPlugin$ThrowRunnable owner;
    private int index;

    MergedEntryIterator(CrashDumperPlugin$ThrowRunnable mergedEntryMap) {
        this.owner = mergedEntryMap;
        // Starts at -1 so the first next() reads list position 0.
        this.index = -1;
    }

    @Override
    public final boolean hasNext() {
        // The map part is checked for emptiness first, so no entry iterator is created for an
        // empty map.
        return this.index + 1 < this.owner.IconCompatParcelizer.size() || !this.owner.MediaBrowserCompat$CustomActionResultReceiver.isEmpty() && delegateIterator().hasNext();
    }

    @Override
    public final void remove() {
        // Only one remove is allowed per next(); canRemove is cleared here and set again by
        // next().
        if (this.canRemove) {
            this.canRemove = false;
            this.owner.MediaBrowserCompat$MediaItem();
            if (this.index < this.owner.IconCompatParcelizer.size()) {
                CrashDumperPlugin$ThrowRunnable mergedEntryMap = this.owner;
                int i = this.index;
                // Steps the index back by one so the following next() returns list position i
                // again; after removing at 2, index becomes 1 and next() reads position 2.
                this.index = i - 1;
                CrashDumperPlugin$ThrowRunnable.access$2500(mergedEntryMap, i);
                return;
            }
            delegateIterator().remove();
            return;
        }
        throw new IllegalStateException("remove() was called before next()");
    }

    /**
     * The delegate is created once, on first need, and reused afterwards.
     */
    private final Iterator delegateIterator() {
        if (this.delegate == null) {
            this.delegate = this.owner.MediaBrowserCompat$CustomActionResultReceiver.entrySet().iterator();
        }
        return this.delegate;
    }

    @Override
    public final Object next() {
        this.canRemove = true;
        this.index++;
        // Once the index passes the list size, each call goes to the map iterator, and the index
        // keeps rising.
        if (this.index < this.owner.IconCompatParcelizer.size()) {
            return (Map.Entry) this.owner.IconCompatParcelizer.get(this.index);
        }
        return (Map.Entry) delegateIterator().next();
    }
}
