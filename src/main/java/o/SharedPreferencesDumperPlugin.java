/*
 * Read-only iterator over the String keys that KeyCollection.getKeys gives for the source, taken
 * once at construction. remove always throws UnsupportedOperationException.
 */
package o;

import java.util.Iterator;

final class SharedPreferencesDumperPlugin implements Iterator {
    private Iterator<String> keys;
    private final KeyCollection source;

    SharedPreferencesDumperPlugin(KeyCollection source) {
        this.source = source;
        this.keys = KeyCollection.getKeys(this.source).iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.keys.hasNext();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object next() {
        // The cast returns each key as a String, but the raw Iterator type hands it to callers as
        // Object.
        return (String) this.keys.next();
    }
}
