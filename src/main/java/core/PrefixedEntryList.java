/*
 * Shows a key-value array as a read-only list of map entries, pairing each key with the value that
 * follows it.
 */
package core;

import java.util.AbstractMap;

final class PrefixedEntryList extends ImmutableListBase {
  private final KeyValueArray source;

  @Override
  public final int size() {
    return source.size;
  }

  @Override
  public final Object get(int i) {
    // The index is checked against the entry count, not the slot count. For example, entry 2 reads
    // slots 4 and 5.
    ListChecks.checkElementIndex(i, source.size);
    // Keys and values are stored alternately, so entry i spans two slots.
    int index = i * 2;
    KeyValueArray arrayMap = source;
    Object object = arrayMap.keysAndValues[index];
    Object object2 = arrayMap.keysAndValues[(index) + (1)];
    return new AbstractMap.SimpleImmutableEntry<>(object, object2);
  }

  PrefixedEntryList(KeyValueArray source) {
    super();
    this.source = source;
  }
}
