/*
 * Declares a writer that tags every value with the field number passed in the same call, so a
 * caller writes a whole record through a series of these calls. There is one method for each
 * scalar kind and a matching list method for each of those kinds, plus strings, bytes, nested
 * messages, groups and maps. Every method may throw IOException.
 */
package o;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/** Writes numbered fields, one value or one list at a time. */
public interface FieldWriter {

  void writeBool(int number, boolean value) throws IOException;

  void writeFloat(int number, float value) throws IOException;

  void writeDouble(int number, double value) throws IOException;

  void writeInt32(int number, int value) throws IOException;

  void writeInt64(int number, long value) throws IOException;

  /**
   * Java has no unsigned int, so the unsigned 32-bit value arrives as a plain int holding the same
   * 32 bits.
   */
  void writeUInt32(int number, int value) throws IOException;

  /**
   * As with writeUInt32, the unsigned 64-bit value is carried in a signed long.
   */
  void writeUInt64(int number, long value) throws IOException;

  void writeSInt32(int number, int value) throws IOException;

  void writeSInt64(int number, long value) throws IOException;

  void writeFixed32(int number, int value) throws IOException;

  void writeEnum(int number, int value) throws IOException;

  void writeFixed64(int number, long value) throws IOException;

  void writeSFixed32(int number, int value) throws IOException;

  void writeSFixed64(int number, long value) throws IOException;

  void writeBytes(int number, BytesValue value) throws IOException;

  void writeString(int number, String value) throws IOException;

  /**
   * Takes the message as a bare Object with no MessageSchema, unlike the overload that takes a
   * schema.
   */
  void writeMessage(int number, Object value) throws IOException;

  /**
   * The four group methods are deprecated. writeGroup and writeGroupList take a MessageSchema, as
   * the message methods do.
   */
  @Deprecated void writeGroup(int number, Object value, MessageSchema schema)
          throws IOException;

  @Deprecated void writeStartGroup(int number) throws IOException;

  @Deprecated void writeEndGroup(int number) throws IOException;

  @Deprecated void writeGroupList(
          int number, List<?> value, MessageSchema schema) throws IOException;

  /**
   * Each scalar list method takes a packed flag that is handed to the implementation as given. The
   * string, bytes and message list methods take no such flag.
   */
  void writeInt32List(
          int number, List<Integer> value, boolean packed) throws IOException;
  void writeUInt32List(
          int number, List<Integer> value, boolean packed) throws IOException;
  void writeInt64List(
          int number, List<Long> value, boolean packed) throws IOException;
  void writeUInt64List(
          int number, List<Long> value, boolean packed) throws IOException;
  void writeFloatList(
          int number, List<Float> value, boolean packed) throws IOException;
  void writeSInt32List(
          int number, List<Integer> value, boolean packed) throws IOException;
  void writeFixed32List(
          int number, List<Integer> value, boolean packed) throws IOException;
  void writeSFixed32List(
          int number, List<Integer> value, boolean packed) throws IOException;
  void writeDoubleList(
          int number, List<Double> value, boolean packed) throws IOException;
  void writeSInt64List(
          int number, List<Long> value, boolean packed) throws IOException;
  void writeEnumList(
          int number, List<Integer> value, boolean packed) throws IOException;
  void writeFixed64List(
          int number, List<Long> value, boolean packed) throws IOException;
  void writeSFixed64List(
          int number, List<Long> value, boolean packed) throws IOException;
  void writeBoolList(
          int number, List<Boolean> value, boolean packed) throws IOException;

  void writeStringList(
          int number, List<String> value) throws IOException;

  void writeBytesList(
          int number, List<BytesValue> value) throws IOException;

  /**
   * The schema goes with the value so the implementation has something besides the bare Object to
   * write it with.
   */
  void writeMessage(int number, Object value, MessageSchema schema) throws IOException;

  /**
   * Takes one MessageSchema that serves every element of the list.
   */
  void writeMessageList(
          int number, List<?> value, MessageSchema schema) throws IOException;

  /**
   * Returns an int setting, not a write, and declares no IOException.
   */
  int fieldOrder();

  <K, V> void writeMap(
          int number, MapEntryType<K, V> keyValueEntryType, Map<K, V> value)
          throws IOException;
}
