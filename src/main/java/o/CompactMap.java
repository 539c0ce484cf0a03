/*
 * Immutable map that keeps keys and values alternating in one array, each key at an even slot with
 * its value right after it, and finds keys through an open-addressing table of key positions.
 * create picks the table's element type by table size: byte, short or int. A size of zero reuses
 * EMPTY and a single entry skips the table, which get mirrors by comparing entries[0] directly.
 * Lookups probe slot by slot until they find a match or a free slot.
 */
package o;

import java.util.Arrays;
import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

final class CompactMap<K, V> extends FixedMap<K, V> {
  /**
   * Shared empty map with no table, a zero-length array and size 0; get answers null for it
   * because the table is null.
   */
  static final FixedMap<Object, Object> EMPTY =
      new CompactMap<>(
          null,
          new Object[0],
          0);

  static <K, V> CompactMap<K, V> create(
      int size, Object[] alternatingKeysAndValues) {
    if (size == 0) {
      // Every empty request gets this one object, cast to the caller's types.
      return (CompactMap) EMPTY;
    } else if (size == 1) {

      // A singleton still rejects a null key or value but needs no table, since get compares
      // entries[0] directly.
      EntryChecks.checkEntryNotNull(
          alternatingKeysAndValues[0], alternatingKeysAndValues[1]);
      return new CompactMap<K, V>(
          null, alternatingKeysAndValues, 1);
    }
    // size may not exceed the number of pairs the array holds; a 10-slot array holds 5 pairs, so
    // size 6 is rejected.
    Checks.checkPositionIndex(size, alternatingKeysAndValues.length >> 1);
    int index;
    Object hashTableObject;
    int tableSize = FixedSet.chooseTableSize(size);
    if (size == 1) {

      index = 0;
      EntryChecks.checkEntryNotNull(
          alternatingKeysAndValues[index],
          alternatingKeysAndValues[index ^ 1]);
      hashTableObject = null;
    } else {

      // Slots come from masking the smeared hash: with 8 slots the mask is 7, so hash 21 lands in
      // slot 5, a taken slot moves the probe on to 6, and from slot 7 the next try is 8 & 7, which
      // is 0.
      int mask = tableSize - 1;
      if (tableSize <= 128) {

        byte[] hashTable = new byte[tableSize];
        // After the & 0xFF below, (byte) -1 reads as 0xFF, the marker for a free slot.
        Arrays.fill(hashTable, (byte) -1);
        for (int i = 0; i < size; i++) {
          // The table stores the key's position in the array, not the pair number: pair 2 is
          // stored as 4, and its value sits at 4 ^ 1, which is 5.
          index = i * 2;
          Object keyObject = alternatingKeysAndValues[index];
          Object valueObject = alternatingKeysAndValues[index ^ 1];
          EntryChecks.checkEntryNotNull(keyObject, valueObject);
          int h1 = HashMixer.smear(keyObject.hashCode());
          while (true) {
            int keyIndex = h1 & mask;
            int previousIndex = hashTable[keyIndex] & 0xFF;
            if (previousIndex == 0xFF) {

              hashTable[keyIndex] = (byte) index;
              break;
            } else {

              // An equal key in a taken slot means the input repeats a key, so no map is built and
              // the error names both entries.
              if (alternatingKeysAndValues[previousIndex].equals(keyObject)) {
                throw duplicateKeyException(
                    keyObject, valueObject, alternatingKeysAndValues, previousIndex);
              }
            }
            h1 = keyIndex + 1;
          }
        }
        hashTableObject = hashTable;
      } else if (tableSize <= 32768) {

        // Same probing as the byte table, with 0xFFFF as the free marker.
        short[] hashTable = new short[tableSize];
        Arrays.fill(hashTable, (short) -1);
        for (int i = 0; i < size; i++) {
          index = i * 2;
          Object keyObject = alternatingKeysAndValues[index];
          Object valueObject = alternatingKeysAndValues[index ^ 1];
          EntryChecks.checkEntryNotNull(keyObject, valueObject);
          int h1 = HashMixer.smear(keyObject.hashCode());
          while (true) {
            int keyIndex = h1 & mask;
            int previousIndex = hashTable[keyIndex] & 0xFFFF;
            if (previousIndex == 0xFFFF) {

              hashTable[keyIndex] = (short) index;
              break;
            } else {

              if (alternatingKeysAndValues[previousIndex].equals(keyObject)) {
                throw duplicateKeyException(
                    keyObject, valueObject, alternatingKeysAndValues, previousIndex);
              }
            }
            h1 = keyIndex + 1;
          }
        }
        hashTableObject = hashTable;
      } else {

        // The largest tables store plain ints and test -1 directly.
        int[] hashTable = new int[tableSize];
        Arrays.fill(hashTable, -1);
        for (int i = 0; i < size; i++) {
          index = i * 2;
          Object keyObject = alternatingKeysAndValues[index];
          Object valueObject = alternatingKeysAndValues[index ^ 1];
          EntryChecks.checkEntryNotNull(keyObject, valueObject);
          int h1 = HashMixer.smear(keyObject.hashCode());
          while (true) {
            int keyIndex = h1 & mask;
            int previousIndex = hashTable[keyIndex];
            if (previousIndex == -1) {

              hashTable[keyIndex] = index;
              break;
            } else {

              if (alternatingKeysAndValues[previousIndex].equals(keyObject)) {
                throw duplicateKeyException(
                    keyObject, valueObject, alternatingKeysAndValues, previousIndex);
              }
            }
            h1 = keyIndex + 1;
          }
        }
        hashTableObject = hashTable;
      }
    }
    return new CompactMap<K, V>(hashTableObject, alternatingKeysAndValues, size);
  }


  private static IllegalArgumentException duplicateKeyException(
      Object key, Object value, Object[] alternatingKeysAndValues, int previousIndexWithKey) {
    String msg =
        "Multiple entries with same key: "
            + key + "=" + value
            + " and "
            + alternatingKeysAndValues[previousIndexWithKey]
            + "="
            + alternatingKeysAndValues[previousIndexWithKey ^ 1];
    return new IllegalArgumentException(msg);
  }

  /**
   * The hash table only exists if the map is larger than a singleton. It holds the indices of the
   * keys in the entries array; empty slots are -1.
   */
  private final transient Object table;
  private final transient Object[] entries;
  private final transient int size;

  private CompactMap(Object table, Object[] entries, int size) {
    this.table = table;
    this.entries = entries;
    this.size = size;
  }

  @Override
  public final int size() {
    return size;
  }

  @Override
  @NullableDecl
  public final V get(@NullableDecl Object key) {
    Object table = this.table;
    Object[] entries = this.entries;
    int size = this.size;
    // Nulls are never stored, so a null key is answered without hashing it.
    if (key == null) {
      return null;
    } else if (size == 1) {

      return entries[0].equals(key) ? (V) entries[1] : null;
    } else if (table == null) {
      return null;
    } else if (table instanceof byte[]) {
      byte[] bytes = (byte[]) table;
      int mask = bytes.length - 1;
      int h1 = HashMixer.smear(key.hashCode());
      // The probe follows the same path create used, so the key turns up before the first free
      // slot or is not in the map.
      while (true) {
        int keyIndex = h1 & mask;
        int entryIndex = bytes[keyIndex] & 0xFF;
        if (entryIndex == 0xFF) {
          return null;
        } else if (entries[entryIndex].equals(key)) {
          return (V) entries[entryIndex ^ 1];
        }
        h1 = keyIndex + 1;
      }
    } else if (table instanceof short[]) {
      short[] shorts = (short[]) table;
      int mask = shorts.length - 1;
      int h1 = HashMixer.smear(key.hashCode());
      while (true) {
        int keyIndex = h1 & mask;
        int entryIndex = shorts[keyIndex] & 0xFFFF;
        if (entryIndex == 0xFFFF) {
          return null;
        } else if (entries[entryIndex].equals(key)) {
          return (V) entries[entryIndex ^ 1];
        }
        h1 = keyIndex + 1;
      }
    } else {
      int[] ints = (int[]) table;
      int mask = ints.length - 1;
      int h1 = HashMixer.smear(key.hashCode());
      while (true) {
        int keyIndex = h1 & mask;
        int entryIndex = ints[keyIndex];
        if (entryIndex == -1) {
          return null;
        } else if (entries[entryIndex].equals(key)) {
          return (V) entries[entryIndex ^ 1];
        }
        h1 = keyIndex + 1;
      }
    }
  }

  @Override
  final FixedSet<Map.Entry<K, V>> createEntrySet() {
    // Keys are read from offset 0 of the alternating array, stepping over each value.
    return new ArrayEntrySet<>(this, entries, 0, size);
  }

  @Override
  final FixedSet<K> createKeySet() {
    return new KeySetView<>(this, new AlternatingList(entries, 0, size));
  }

  @Override
  final FixedCollection<V> createValues() {
    // Values are read from offset 1, the odd slots.
    return (FixedCollection<V>) new AlternatingList(entries, 1, size);
  }

}
