/*
 * Read-only iterator over the String keys of the map that zzap.read returns for the given owner.
 * Calling remove always throws UnsupportedOperationException.
 */
package o;

import com.google.android.gms.measurement.internal.zzap;
import java.util.Iterator;

public final class KeyIterator implements Iterator {
    private final zzap owner;
    private Iterator<String> keys;

    public KeyIterator(zzap owner) {
        this.owner = owner;
        // The key iterator is captured once here, and hasNext and next only delegate to it.
        this.keys = zzap.read(this.owner).keySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.keys.hasNext();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }

    @Override
    public final Object next() {
        return (String) this.keys.next();
    }
}
