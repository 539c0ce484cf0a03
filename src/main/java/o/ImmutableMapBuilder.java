/*
 * Holds map entries flattened into one array, two slots per entry, with a default capacity of four
 * entries.
 */
package o;

public final class ImmutableMapBuilder<K, V> {
    Object[] entries;
    int size;
    boolean entriesUsed;

    public ImmutableMapBuilder() {
        this(4);
    }

    ImmutableMapBuilder(int size) {
        // Each entry takes a key slot and a value slot, so the array is twice the requested entry
        // count.
        this.entries = new Object[(size * 2)];
        this.size = 0;
        this.entriesUsed = false;
    }
}
