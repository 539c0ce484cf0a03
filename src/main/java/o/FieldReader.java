/*
 * Declares the reading side of a field-by-field decoder. A caller asks for the current field
 * number or tag, then calls the read method matching that field's type, or skipField to pass over
 * it. Scalar readers return their value. List variants return nothing and take a caller-supplied
 * list. Message, group and map readers take a Class, ValueSchema or MapEntryMetadata plus an
 * ExtensionLookup, so nested values are decoded through those rather than by this interface.
 */
package o;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Reads typed field values, one field at a time.
 */
interface FieldReader {
    long readInt64() throws IOException;

    void readInt32List(List<Integer> list) throws IOException;

    float readFloat() throws IOException;

    <T> T readMessage(Class<T> type, ExtensionLookup extensions) throws IOException;

    <T> T readMessageBySchema(ValueSchema<T> schema, ExtensionLookup extensions) throws IOException;

    void readFloatList(List<Float> list) throws IOException;

    /**
     * Marked deprecated, as are readGroupBySchema and readGroup; the readMessage methods take the
     * same kinds of arguments.
     */
    @Deprecated
    <T> void readGroupList(List<T> list, ValueSchema<T> schema, ExtensionLookup extensions) throws IOException;

    void readUInt32List(List<Integer> list) throws IOException;

    boolean readBool() throws IOException;

    long readUInt64() throws IOException;

    void readInt64List(List<Long> list) throws IOException;

    int readInt32() throws IOException;

    void readStringList(List<String> list) throws IOException;

    long readSInt64() throws IOException;

    void readBoolList(List<Boolean> list) throws IOException;

    int readUInt32() throws IOException;

    void readSInt32List(List<Integer> list)
            throws IOException;

    long readFixed64() throws IOException;

    /**
     * Same signature as readStringList; the two differ only in the UTF-8 requirement their names
     * state.
     */
    void readStringListRequireUtf8(List<String> list) throws IOException;

    int readSInt32() throws IOException;

    void readFixed32List(List<Integer> list) throws IOException;

    String readString() throws IOException;

    void readUInt64List(List<Long> list) throws IOException;

    void readSFixed32List(List<Integer> list) throws IOException;

    boolean skipField() throws IOException;

    ByteData readBytes() throws IOException;

    void readEnumList(List<Integer> list) throws IOException;

    int readFixed32() throws IOException;

    void readSInt64List(List<Long> list) throws IOException;

    long readSFixed64() throws IOException;

    int readSFixed32() throws IOException;

    String readStringRequireUtf8() throws IOException;

    void readBytesList(List<ByteData> list) throws IOException;

    double readDouble() throws IOException;

    @Deprecated
    <T> T readGroupBySchema(ValueSchema<T> schema, ExtensionLookup extensions) throws IOException;

    void readDoubleList(List<Double> list) throws IOException;

    int readEnum() throws IOException;

    /**
     * The only member that declares no IOException, so callers can read the tag without handling
     * one.
     */
    int getTag();

    @Deprecated
    <T> T readGroup(Class<T> type, ExtensionLookup extensions) throws IOException;

    void readFixed64List(List<Long> list) throws IOException;

    <T> void readMessageList(List<T> list, ValueSchema<T> schema, ExtensionLookup extensions) throws IOException;

    <K, V> void readMap(Map<K, V> map, MapEntryMetadata<K, V> metadata, ExtensionLookup extensions) throws IOException;

    /**
     * Unlike getTag, this may throw IOException.
     */
    int getFieldNumber() throws IOException;

    void readSFixed64List(List<Long> list) throws IOException;
}
