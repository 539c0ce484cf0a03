/*
 * Stores, copies on write, freezes and serializes the map field of MapEntryLite.MapEntryMessage
 * objects for the generic FieldCodec machinery. Each map entry pairs a FieldDescriptor key with a
 * boxed value, and encode writes it under descriptor.number with the FieldWriter method matching
 * descriptor.fieldType. Callers should obtain the map through getMutable before changing it,
 * because a map that is not mutable is cloned and stored back on the message first. finishMessage
 * then calls makeImmutable on the stored map once building ends.
 */
package o;

import java.io.IOException;
import java.util.Map;

final class MapFieldCodec
  extends FieldCodec<MapEntryLite.FieldDescriptor>
{
  /**
   * Swaps the message's mapField reference; any message that is not a MapEntryMessage fails the
   * cast with ClassCastException.
   */
  @Override
  final void setField(Object message, MapField<MapEntryLite.FieldDescriptor> fields)
  {
    ((MapEntryLite.MapEntryMessage)message).mapField = fields;
  }
  
  @Override
  final void finishMessage(Object message)
  {
    getField(message).makeImmutable();
  }
  
  @Override
  final void encode(FieldWriter writer, Map.Entry<?, ?> entry)
    throws IOException
  {
    // The value's boxed type must match fieldType, for example a Long for INT64 or an Integer for
    // FIXED32, or the cast throws ClassCastException.
    MapEntryLite.FieldDescriptor descriptor = (MapEntryLite.FieldDescriptor)entry.getKey();
    switch (descriptor.fieldType)
    {
    case DOUBLE: 
      writer.writeDouble(descriptor.number, ((Double)entry.getValue()).doubleValue());
      return;
    case FLOAT: 
      writer.writeFloat(descriptor.number, ((Float)entry.getValue()).floatValue());
      return;
    case INT64: 
      writer.writeInt64(descriptor.number, ((Long)entry.getValue()).longValue());
      return;
    case UINT64: 
      writer.writeUInt64(descriptor.number, ((Long)entry.getValue()).longValue());
      return;
    case INT32: 
      writer.writeInt32(descriptor.number, ((Integer)entry.getValue()).intValue());
      return;
    case FIXED64: 
      writer.writeFixed64(descriptor.number, ((Long)entry.getValue()).longValue());
      return;
    case FIXED32: 
      writer.writeFixed32(descriptor.number, ((Integer)entry.getValue()).intValue());
      return;
    case BOOL: 
      writer.writeBool(descriptor.number, ((Boolean)entry.getValue()).booleanValue());
      return;
    case UINT32: 
      writer.writeUInt32(descriptor.number, ((Integer)entry.getValue()).intValue());
      return;
    case SFIXED32: 
      writer.writeSFixed32(descriptor.number, ((Integer)entry.getValue()).intValue());
      return;
    case SFIXED64: 
      writer.writeSFixed64(descriptor.number, ((Long)entry.getValue()).longValue());
      return;
    case SINT32: 
      writer.writeSInt32(descriptor.number, ((Integer)entry.getValue()).intValue());
      return;
    case SINT64: 
      writer.writeSInt64(descriptor.number, ((Long)entry.getValue()).longValue());
      return;
    case ENUM: 
      // Enum values are written as plain int32 values
      writer.writeInt32(descriptor.number, ((Integer)entry.getValue()).intValue());
      return;
    case BYTES: 
      writer.writeBytes(descriptor.number, (ByteString)entry.getValue());
      return;
    case STRING: 
      writer.writeString(descriptor.number, (String)entry.getValue());
      return;
    case GROUP: 
      // The schema is looked up from the value's runtime class, so the value must be non-null.
      writer.writeGroup(descriptor.number, entry.getValue(), SchemaRegistry.getInstance().schemaFor(entry.getValue().getClass()));
      return;
    case MESSAGE: 
      writer.writeMessage(descriptor.number, entry.getValue(), SchemaRegistry.getInstance().schemaFor(entry.getValue().getClass()));
      return;
    // Any field type not listed above writes nothing to the writer.
    default: 
      return;
    }
  }
  
  @Override
  final int getEntryNumber(Map.Entry<?, ?> entry)
  {
    return ((MapEntryLite.FieldDescriptor)entry.getKey()).number;
  }
  
  @Override
  final MapField<MapEntryLite.FieldDescriptor> getMutable(Object message)
  {
    MapField fields = getField(message);
    // Replace the shared field map with a private copy before handing it out
    if (!fields.isMutable()) {
      // Storing the clone back on the message makes later getField calls return this copy rather
      // than the original map.
      fields = (MapField)fields.clone();
      setField(message, fields);
    }
    return fields;
  }
  
  /**
   * Only map-entry messages are handled by this codec.
   */
  @Override
  final boolean isInstance(MessageLite message)
  {
    return message instanceof MapEntryLite.MapEntryMessage;
  }
  
  @Override
  final MapField<MapEntryLite.FieldDescriptor> getField(Object message)
  {
    return ((MapEntryLite.MapEntryMessage)message).mapField;
  }
}
