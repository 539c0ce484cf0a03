/*
 * Declares a reader of protocol buffer field values. readTag reports the next field, and typed
 * methods read scalars, strings, bytes, nested messages, groups, maps and repeated fields. For
 * nested messages, groups and maps, the caller passes the schema or map-entry description plus the
 * extension registry.
 */
package o;

import java.io.IOException;
import java.util.List;
import java.util.Map;

interface ProtoReader {
    boolean readBoolean() throws IOException;

    /**
     * List variants take the caller's destination list and return nothing, so the caller owns the
     * list.
     */
    void readBoolList(List<Boolean> list) throws IOException;

    boolean readBool() throws IOException;

    void readBytesList(List<setStrokeCap> list) throws IOException;

    /**
     * Bytes come back as setStrokeCap, the element type readBytesList also uses.
     */
    setStrokeCap readBytes() throws IOException;

    double readDouble() throws IOException;

    void readDoubleList(List<Double> list) throws IOException;

    int readEnum() throws IOException;

    void readEnumList(List<Integer> list) throws IOException;

    void readEnumPacked(List<Integer> list) throws IOException;

    int readEnumValue() throws IOException;

    int readFixed32() throws IOException;

    void readFixed32List(List<Integer> list) throws IOException;

    long readFixed64() throws IOException;

    void readFixed64List(List<Long> list) throws IOException;

    float readFloat() throws IOException;

    void readFloatList(List<Float> list) throws IOException;

    int readInt32() throws IOException;

    void readInt32List(List<Integer> list) throws IOException;

    long readInt64() throws IOException;

    void readInt64List(List<Long> list) throws IOException;

    <T> T readMessage(setNestedScrollEnabled<T> schema, setKeyboardDismissMode extensionRegistry) throws IOException;

    <T> void readMessageList(List<T> list, setNestedScrollEnabled<T> schema, setKeyboardDismissMode extensionRegistry) throws IOException;

    <K, V> void readMap(Map<K, V> map, setStyleAttr<K, V> mapEntry, setKeyboardDismissMode extensionRegistry) throws IOException;

    /**
     * Groups are read with the same schema and registry arguments as messages.
     */
    @Deprecated
    <T> T readGroup(setNestedScrollEnabled<T> schema, setKeyboardDismissMode extensionRegistry) throws IOException;

    @Deprecated
    <T> void readGroupList(List<T> list, setNestedScrollEnabled<T> schema, setKeyboardDismissMode extensionRegistry) throws IOException;

    int readSFixed32() throws IOException;

    void readSFixed64List(List<Long> list) throws IOException;

    long readSFixed64() throws IOException;

    int readSInt32() throws IOException;

    void readSInt32List(List<Integer> list) throws IOException;

    long readSInt64() throws IOException;

    void readSInt64List(List<Long> list) throws IOException;

    void readStringList(List<String> list) throws IOException;

    void readStringListRequireUtf8(List<String> list) throws IOException;

    String readString() throws IOException;

    String readStringRequireUtf8() throws IOException;

    /**
     * The only method here that declares no IOException.
     */
    int readTag();

    /**
     * Unsigned 32-bit reads return int, so a value of 2^31 or more can only appear as a negative
     * int.
     */
    int readUInt32() throws IOException;

    void readUInt32List(List<Integer> list) throws IOException;

    /**
     * Likewise, an unsigned 64-bit value of 2^63 or more can only appear as a negative long.
     */
    long readUInt64() throws IOException;

    void readUInt64List(List<Long> list) throws IOException;
}
