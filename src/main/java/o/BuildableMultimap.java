/*
 * Turns the builder's map of keys to value collections into an ImmutableSetMultimap. An unsorted
 * ImmutableSet that is not a partial view is reused as it stands; any other collection is copied
 * and deduplicated through an open-addressing table into an empty, singleton or regular set. Keys
 * whose set ends up empty are dropped. The rest go in pairs into a flat ImmutableMapBuilder array,
 * key at slot 2n and set at 2n+1, which RegularImmutableMap.create then reads, while totalSize
 * sums the set sizes.
 */
package o;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.SortedSet;

public final class BuildableMultimap<K, V> extends MultimapBuilderBase<K, V> {
    public final ImmutableSetMultimap<K, V> build() {
        Collection entrySet = this.builderMap.entrySet();
        if (entrySet.isEmpty()) {
            // With no keys, the shared empty instance is returned and no map is built.
            return (ImmutableSetMultimap<K, V>) EmptySetMultimap.INSTANCE;
        }
        int size = entrySet.size();
        ImmutableMapBuilder immutableMapBuilder = new ImmutableMapBuilder<>(size);
        int totalSize = 0;
        for (Map.Entry entry : (Collection<Map.Entry>) entrySet) {
            Object key = entry.getKey();
            Collection values = (Collection) entry.getValue();
            ImmutableSet set;
            // The assignment to set happens only when the first two tests pass, so set holds the
            // reused collection only when this whole condition is false.
            if (!(values instanceof ImmutableSet) || values instanceof SortedSet
                    || (set = (ImmutableSet) values).isPartialView()) {
                Object[] toArray = values.toArray();
                int length = toArray.length;
                // The loop runs more than once only when many duplicates send it back to build a
                // smaller table.
                while (true) {
                    if (length != 0) {
                        if (length != 1) {
                            int tableSize = ImmutableSet.chooseTableSize(length);
                            Object[] table = new Object[tableSize];
                            int mask = tableSize - 1;
                            int i = 0;
                            int uniqueCount = 0;
                            int hashSum = 0;
                            // Deduplicate the elements into an open-addressing hash table.
                            while (i < length) {
                                // A null element fails here, and its index is passed to the check.
                                Object element = ObjectArrays.checkElementNotNull(toArray[i], i);
                                int hashCode = element.hashCode();
                                int probe = Hashing.smear(hashCode);
                                while (true) {
                                    // Linear probing: an unequal element in the slot moves the
                                    // probe one step on, and the mask keeps the index inside the
                                    // table.
                                    int index = probe & mask;
                                    Object existing = table[index];
                                    if (existing == null) {
                                        // Unique elements are packed into the front of toArray in
                                        // first-seen order, so a rerun over the first uniqueCount
                                        // slots sees each one once.
                                        toArray[uniqueCount] = element;
                                        table[index] = element;
                                        // hashSum adds the raw hash codes of the unique elements
                                        // and is handed to the finished set.
                                        hashSum += hashCode;
                                        uniqueCount++;
                                    } else if (!existing.equals(element)) {
                                        probe++;
                                        continue;
                                    }
                                    i++;
                                    break;
                                }
                            }
                            // Slots past the unique elements are cleared.
                            Arrays.fill(toArray, uniqueCount, length, null);
                            if (uniqueCount == 1) {
                                Object element = toArray[0];
                                set = new SingletonImmutableSet<>(element, hashSum);
                                break;
                            }
                            // Many duplicates: rebuild with a smaller table.
                            if (ImmutableSet.chooseTableSize(uniqueCount) < tableSize / 2) {
                                length = uniqueCount;
                                continue;
                            }
                            int arrayLength = toArray.length;
                            // The array is trimmed only when under three quarters of it is used:
                            // for length 8 the limit is 4 + 2 = 6, so 5 unique elements give a
                            // 5-slot copy while 6 keep all 8.
                            if (uniqueCount < (arrayLength >> 1) + (arrayLength >> 2)) {
                                toArray = Arrays.copyOf(toArray, uniqueCount);
                            }
                            set = new RegularImmutableSet<>(toArray, hashSum, table, mask, uniqueCount);
                            break;
                        }
                        // A single element needs no table, so no hash is computed.
                        Object element = toArray[0];
                        set = new SingletonImmutableSet<>(element);
                        break;
                    }
                    set = RegularImmutableSet.EMPTY;
                    break;
                }
            }
            if (!set.isEmpty()) {
                // Addition binds tighter than the shift, so this is (size + 1) * 2, the slots
                // needed for one more pair: size 3 gives 8.
                int required = immutableMapBuilder.size + 1 << 1;
                if (required > immutableMapBuilder.entries.length) {
                    Object[] entries = immutableMapBuilder.entries;
                    int length = immutableMapBuilder.entries.length;
                    // A negative value means the doubling overflowed int.
                    if (required < 0) {
                        throw new AssertionError("cannot store more than MAX_VALUE elements");
                    }
                    // Growth is 1.5 times plus one, or the next power of two when that is too
                    // small: length 8 and required 10 give 13.
                    int newCapacity = length + (length >> 1) + 1;
                    if (newCapacity < required) {
                        required--;
                        newCapacity = Integer.highestOneBit(required) << 1;
                    }
                    // A negative capacity means the sum overflowed, so it is clamped to the
                    // largest int.
                    if (newCapacity < 0) {
                        newCapacity = Integer.MAX_VALUE;
                    }
                    immutableMapBuilder.entries = Arrays.copyOf(entries, newCapacity);
                    immutableMapBuilder.entriesUsed = false;
                }
                // Rejects a null key or set before it is stored.
                CollectPreconditions.checkEntryNotNull(key, set);
                immutableMapBuilder.entries[immutableMapBuilder.size * 2] = key;
                immutableMapBuilder.entries[immutableMapBuilder.size * 2 + 1] = set;
                immutableMapBuilder.size++;
                totalSize += set.size();
            }
        }
        // Marks the entries array as handed to the map before create reads it.
        immutableMapBuilder.entriesUsed = true;
        RegularImmutableMap map = RegularImmutableMap.create(immutableMapBuilder.size, immutableMapBuilder.entries);
        return new ImmutableSetMultimap<>(map, totalSize, null);
    }
}
