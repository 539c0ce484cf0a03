/*
 * Immutable map that keeps keys and values interleaved in one flat array, each key at an even
 * index with its value right after it, plus an open-addressing hash table of key indices. create
 * fills the table by linear probing and rejects duplicate keys; get walks the same probe sequence,
 * so both must use the same smear and mask. The entry set, key set and values views are built over
 * the same flat array.
 */
package internal;

import java.util.Arrays;
import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

final class SmallImmutableMap<K, V> extends ImmutableMapBase<K, V> {
    /**
     * Shared empty instance: with a null table and size 0, get reaches the null-table branch and
     * returns null for every key.
     */
    private static final ImmutableMapBase<Object, Object> EMPTY = new SmallImmutableMap((Object) null, new Object[0], 0);
    /**
     * Holds a byte[], short[] or int[] chosen by table size, or null; get branches on its runtime
     * type.
     */
    private final transient Object hashTable;
    private final transient Object[] keysAndValues;
    /**
     * Number of pairs, so the used part of the flat array spans 2 * size slots.
     */
    private final transient int size;

    /**
     * Indexes only slots 0 to 7 of keysAndValues, that is, the first four pairs, after checking 4
     * against the pair count taken from the array length.
     */
    static <K, V> SmallImmutableMap<K, V> create(int count, Object[] keysAndValues) {
        int pairCount = keysAndValues.length >> 1;
        Checks.checkPositionIndex(4, pairCount);
        int max = Math.max(4, 2);
        int tableSize = 1073741824;
        if (max < 751619276) {
            // Table size is the smallest power of two keeping the load at or below 0.7: with max
            // 4, highestOneBit(3) << 1 gives 4, 4 * 0.7 = 2.8 is below 4 so it doubles to 8, and 8
            // * 0.7 = 5.6 ends the loop, giving 8 slots and mask 7.
            int highestOneBit = Integer.highestOneBit(max - 1) << 1;
            while (((double) highestOneBit) * 0.7d < ((double) max)) {
                highestOneBit <<= 1;
            }
            tableSize = highestOneBit;
        } else {
            // Reached only for very large counts, where the table stays at 2^30 slots and the
            // check throws once max reaches 2^30.
            Checks.checkArgument(max < 1073741824, "collection too large");
        }
        int mask = tableSize - 1;
        // Open-addressing table of key indices into keysAndValues; the element width depends on the table size.
        Object table = null;
        int inserted = 0;
        // The narrowest element type able to hold every key index plus an empty marker is used: up
        // to 128 slots take bytes, up to 32768 shorts, otherwise ints; the 8-slot table here takes
        // the byte branch.
        if (tableSize <= 128) {
            byte[] byteTable = new byte[tableSize];
            // -1 marks an empty slot; read back through & 255 it becomes 255, which no stored key
            // index can equal because key indices are always even.
            Arrays.fill(byteTable, (byte) -1);
            for (int entry = 0; entry < 4; entry++) {
                int keyIndex = entry * 2;
                Object key = keysAndValues[keyIndex];
                // keyIndex is even, so keyIndex ^ 1 equals keyIndex + 1, the paired value; pair 2
                // has its key at 4 and its value at 5.
                Object value = keysAndValues[keyIndex ^ 1];
                EntryChecks.checkEntryNotNull(key, value);
                int hash = HashMixer.smear(key.hashCode());
                while (true) {
                    // Masking wraps the linear probe, so with mask 7 a hash landing on slot 7
                    // moves on to slot 0 after hash++.
                    int slot = hash & mask;
                    int existing = byteTable[slot] & 255;
                    if (existing == 255) {
                        byteTable[slot] = (byte) keyIndex;
                        inserted++;
                        break;
                    } else if (keysAndValues[existing].equals(key)) {
                        // An equal key already in the table aborts the whole build with an
                        // IllegalArgumentException naming both entries.
                        throw duplicateKeyException(key, value, keysAndValues, existing);
                    } else {
                        hash++;
                    }
                }
            }
            table = byteTable;
        } else if (tableSize <= 32768) {
            // Same insertion as the byte branch, with & 65535 turning the -1 fill into the empty
            // marker 65535.
            short[] shortTable = new short[tableSize];
            Arrays.fill(shortTable, (short) -1);
            while (inserted < 4) {
                int keyIndex = inserted * 2;
                Object key = keysAndValues[keyIndex];
                Object value = keysAndValues[keyIndex ^ 1];
                EntryChecks.checkEntryNotNull(key, value);
                int hash = HashMixer.smear(key.hashCode());
                while (true) {
                    int slot = hash & mask;
                    int existing = shortTable[slot] & 65535;
                    if (existing == 65535) {
                        shortTable[slot] = (short) keyIndex;
                        inserted++;
                        break;
                    } else if (keysAndValues[existing].equals(key)) {
                        throw duplicateKeyException(key, value, keysAndValues, existing);
                    } else {
                        hash++;
                    }
                }
            }
            table = shortTable;
        } else {
            int[] intTable = new int[tableSize];
            Arrays.fill(intTable, -1);
            while (inserted < 4) {
                int keyIndex = inserted * 2;
                Object key = keysAndValues[keyIndex];
                Object value = keysAndValues[keyIndex ^ 1];
                EntryChecks.checkEntryNotNull(key, value);
                int hash = HashMixer.smear(key.hashCode());
                while (true) {
                    int slot = hash & mask;
                    // Int slots need no masking, so -1 is compared directly as the empty marker.
                    int existing = intTable[slot];
                    if (existing == -1) {
                        intTable[slot] = keyIndex;
                        inserted++;
                        break;
                    } else if (keysAndValues[existing].equals(key)) {
                        throw duplicateKeyException(key, value, keysAndValues, existing);
                    } else {
                        hash++;
                    }
                }
            }
            table = intTable;
        }
        return new SmallImmutableMap(table, keysAndValues, 4);
    }

    /**
     * The capacity's 39 counts the fixed text: the 32-character prefix, two = signs and the
     * five-character " and "; index must be the existing key's even slot so that index ^ 1 is its
     * value.
     */
    private static IllegalArgumentException duplicateKeyException(Object key, Object value, Object[] keysAndValues, int index) {
        String keyText = String.valueOf(key);
        String valueText = String.valueOf(value);
        String existingKey = String.valueOf(keysAndValues[index]);
        String existingValue = String.valueOf(keysAndValues[index ^ 1]);
        return new IllegalArgumentException(new StringBuilder(keyText.length() + 39 + valueText.length() + existingKey.length() + existingValue.length()).append("Multiple entries with same key: ").append(keyText).append("=").append(valueText).append(" and ").append(existingKey).append("=").append(existingValue).toString());
    }

    private SmallImmutableMap(Object hashTable, Object[] keysAndValues, int size) {
        this.hashTable = hashTable;
        this.keysAndValues = keysAndValues;
        this.size = size;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    @NullableDecl
    public final V get(@NullableDecl Object key) {
        Object table = this.hashTable;
        Object[] keysAndValues = this.keysAndValues;
        int count = this.size;
        // A null key can never have been inserted, since create hashes every key, so it is
        // answered without hashing.
        if (key == null) {
            return null;
        }
        // A one-pair map is answered by a single equals check on slot 0, without probing.
        if (count == 1) {
            if (keysAndValues[0].equals(key)) {
                return (V) keysAndValues[1];
            }
            return null;
        } else if (table == null) {
            return null;
        } else {
            if (table instanceof byte[]) {
                byte[] byteTable = (byte[]) table;
                int mask = byteTable.length - 1;
                int hash = HashMixer.smear(key.hashCode());
                while (true) {
                    // Probes exactly as create did and stops at the empty marker for an absent key
                    // or at an equal key, returning the value at keyIndex ^ 1; the 0.7 load cap
                    // leaves an empty slot, so the loop always ends.
                    int slot = hash & mask;
                    int keyIndex = byteTable[slot] & 255;
                    if (keyIndex == 255) {
                        return null;
                    }
                    if (keysAndValues[keyIndex].equals(key)) {
                        return (V) keysAndValues[keyIndex ^ 1];
                    } else {
                        // Continuing from slot + 1 rather than hash + 1 reaches the same next slot
                        // after masking.
                        hash = slot + 1;
                    }
                }
            } else if (table instanceof short[]) {
                short[] shortTable = (short[]) table;
                int mask = shortTable.length - 1;
                int hash = HashMixer.smear(key.hashCode());
                while (true) {
                    int slot = hash & mask;
                    int keyIndex = shortTable[slot] & 65535;
                    if (keyIndex == 65535) {
                        return null;
                    }
                    if (keysAndValues[keyIndex].equals(key)) {
                        return (V) keysAndValues[keyIndex ^ 1];
                    } else {
                        hash = slot + 1;
                    }
                }
            } else {
                int[] intTable = (int[]) table;
                int mask = intTable.length - 1;
                int hash = HashMixer.smear(key.hashCode());
                while (true) {
                    int slot = hash & mask;
                    int keyIndex = intTable[slot];
                    if (keyIndex != -1) {
                        if (keysAndValues[keyIndex].equals(key)) {
                            return (V) keysAndValues[keyIndex ^ 1];
                        }
                        hash = slot + 1;
                    } else {
                        return null;
                    }
                }
            }
        }
    }

    @Override
    final ImmutableSetBase<Map.Entry<K, V>> createEntrySet() {
        // The views read the flat array: entries and keys start at offset 0, values at offset 1,
        // each covering size pairs.
        return new EntrySet(this, this.keysAndValues, 0, this.size);
    }

    @Override
    final ImmutableSetBase<K> createKeySet() {
        AlternatingList keys = new AlternatingList(this.keysAndValues, 0, this.size);
        return new KeySet(this, keys);
    }

    @Override
    final ImmutableCollectionBase<V> createValues() {
        Object[] keysAndValues = this.keysAndValues;
        int count = this.size;
        return new AlternatingList(keysAndValues, 1, count);
    }
}
