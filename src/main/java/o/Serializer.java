/*
 * Contract for handling values of T: creating, resetting and copying them, checking equality and
 * validity, hashing, reading from a field reader or a byte range, and writing them along with
 * their size.
 */
package o;

import java.io.IOException;

public interface Serializer<T> {
    void assign(T value, T other);

    int hashOf(T value);

    T newInstance();

    void readFrom(T value, FieldReader reader, ReadContext context) throws IOException;

    void readFrom(T value, byte[] bytes, int offset, int limit, DecodeState state) throws IOException;

    boolean isValid(T value);

    boolean isEqual(T value, T other);

    void reset(T value);

    void writeTo(T value, ReactBackgroundColorSpan writer) throws IOException;

    int sizeOf(T value);
}
