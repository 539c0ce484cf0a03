package o;

import java.util.Iterator;
import java.util.Map;

/**
 * MapSchema for lite map fields: it creates empty mutable fields, freezes them, exposes them as
 * Map views and merges one field into another. Callers must use the object that mergeFrom returns,
 * because the target may be replaced by a copy.
 */
final class MapFieldSchemaLite implements MapSchema {
  @Override
  public boolean isImmutable(Object mapField) {
    return !((LiteMapField) mapField).isMutable();
  }

  /**
   * The argument is ignored; each call yields a new mutable copy of the shared empty field.
   */
  @Override public Object newMapField(Object o) {
    return LiteMapField.emptyMapField().mutableCopy();
  }

  @Override public Object toImmutable(Object o) {
    ((LiteMapField<Object, Object>) o).makeImmutable();
    return o;
  }

  @Override
  public int computeSerializedSize(int fieldNumber, Object mapField, Object mapEntry) {
    LiteMapField<Object, Object> mapFieldLite =
        (LiteMapField<Object, Object>) mapField;
    LiteMapEntry<Object, Object> mapEntryLite =
        (LiteMapEntry<Object, Object>) mapEntry;
    if (mapFieldLite.isEmpty()) {
      return 0;
    }
    Iterator<Map.Entry<Object, Object>> iterator = mapFieldLite.entrySet().iterator();
    if (iterator.hasNext()) {
      Map.Entry<Object, Object> entry = iterator.next();
      entry.getKey();
      entry.getValue();
      throw new NoSuchMethodError();
    }
    return 0;
  }

  @Override
  public Map<?, ?> asMap(Object mapField) {
    return (LiteMapField) mapField;
  }

  @Override
  public LiteMapEntryMetadata<?, ?> getMetadata(Object metadataAdaptive) {
    LiteMapEntry<?, ?> metadataLite = (LiteMapEntry<?, ?>) metadataAdaptive;
    throw new NoSuchMethodError();
  }

  @Override
  public Map<?, ?> asMutableMap(Object mapField) {
    return (LiteMapField) mapField;
  }

  @Override public Object mergeFrom(Object o, Object o2) {
    LiteMapField mapFieldLite = (LiteMapField) o;
    LiteMapField mapFieldLite2 = (LiteMapField) o2;
    // An empty source leaves the target untouched, even if it is immutable, and returns it as it
    // is.
    if (!mapFieldLite2.isEmpty()) {
      // An immutable target is copied before merging, so the result can be a different object from
      // the one passed in.
      if (!mapFieldLite.isMutable()) {
        mapFieldLite = mapFieldLite.mutableCopy();
      }
      mapFieldLite.mergeFrom(mapFieldLite2);
    }
    return mapFieldLite;
  }
}
