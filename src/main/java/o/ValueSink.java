/*
 * Declares a write method for each kind of value, each taking an int key first, plus
 * getFieldNumber. Most kinds come in pairs: a single-value method and a list method. The numeric,
 * bool and enum list methods take a trailing boolean that the string, bytes and message list
 * methods lack. Implementations must supply every method, including the four deprecated group
 * methods.
 */
package o;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface ValueSink {
    void writeBool(int i, boolean z) throws IOException;

    void writeBoolList(int i, List<Boolean> list, boolean z) throws IOException;

    void writeDouble(int i, double d) throws IOException;

    void writeDoubleList(int i, List<Double> list, boolean z) throws IOException;

    /**
     * Enum values arrive as plain ints, not as enum objects.
     */
    void writeEnum(int i, int i2) throws IOException;

    void writeEnumList(int i, List<Integer> list, boolean z) throws IOException;

    void writeFixed32(int i, int i2) throws IOException;

    void writeFixed32List(int i, List<Integer> list, boolean z) throws IOException;

    void writeFixed64(int i, long j) throws IOException;

    void writeFixed64List(int i, List<Long> list, boolean z) throws IOException;

    void writeFloat(int i, float f) throws IOException;

    void writeFloatList(int i, List<Float> list, boolean z) throws IOException;

    <K, V> void writeMap(int i, JavaScriptExecutorFactory<K, V> javaScriptExecutorFactory, Map<K, V> map) throws IOException;

    /**
     * Messages and groups are the only values passed together with a MessageSchema.
     */
    void writeMessage(int i, Object obj, MessageSchema schema) throws IOException;

    void writeMessageList(int i, List<?> list, MessageSchema schema) throws IOException;

    void writeBytes(int i, BytesValue bytes) throws IOException;

    void writeBytesList(int i, List<BytesValue> list) throws IOException;

    /**
     * Takes an untyped value with no schema, unlike writeMessage.
     */
    void writeObject(int i, Object obj) throws IOException;

    void writeSFixed32(int i, int i2) throws IOException;

    void writeSFixed32List(int i, List<Integer> list, boolean z) throws IOException;

    void writeSFixed64(int i, long j) throws IOException;

    void writeSFixed64List(int i, List<Long> list, boolean z) throws IOException;

    /**
     * The signed, unsigned, fixed and plain 32-bit variants all take a Java int, and their 64-bit
     * counterparts take a long, so the method chosen, not the parameter type, selects the
     * encoding.
     */
    void writeSInt32(int i, int i2) throws IOException;

    void writeSInt32List(int i, List<Integer> list, boolean z) throws IOException;

    void writeSInt64(int i, long j) throws IOException;

    void writeSInt64List(int i, List<Long> list, boolean z) throws IOException;

    void writeString(int i, String str) throws IOException;

    void writeStringList(int i, List<String> list) throws IOException;

    /**
     * Callers of any of the four group methods get deprecation warnings at compile time.
     */
    @Deprecated
    void writeStartGroup(int i) throws IOException;

    @Deprecated
    void writeEndGroup(int i) throws IOException;

    @Deprecated
    void writeGroup(int i, Object obj, MessageSchema schema) throws IOException;

    @Deprecated
    void writeGroupList(int i, List<?> list, MessageSchema schema) throws IOException;

    void writeInt32(int i, int i2) throws IOException;

    void writeInt32List(int i, List<Integer> list, boolean z) throws IOException;

    void writeInt64(int i, long j) throws IOException;

    void writeInt64List(int i, List<Long> list, boolean z) throws IOException;

    void writeUInt32(int i, int i2) throws IOException;

    void writeUInt32List(int i, List<Integer> list, boolean z) throws IOException;

    void writeUInt64(int i, long j) throws IOException;

    void writeUInt64List(int i, List<Long> list, boolean z) throws IOException;

    /**
     * The only member that writes nothing; it takes no arguments and returns an int.
     */
    int getFieldNumber();
}
