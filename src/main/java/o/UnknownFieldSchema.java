/*
 * Declares abstract operations for subclasses: reading and writing a T through a FieldStream,
 * sizing it, merging two values, attaching a T or builder B to a target, and adding numbered long
 * or byte fields to a builder.
 */
package o;

import java.io.IOException;

abstract class UnknownFieldSchema<T, B> {
    abstract void skipField(Object target);

    abstract void writeMessage(T message, FieldStream writer) throws IOException;

    abstract int sizeOf(T message);

    abstract int serializedSize(T message);

    abstract void writeObject(Object target, T message);

    abstract T readObject(Object target);

    abstract void readMessage(T message, FieldStream reader) throws IOException;

    abstract T mergeFrom(T message, T other);

    abstract B newBuilder();

    abstract void setBuilder(Object target, B builder);

    abstract void writeLong(B builder, int number, long value);

    abstract void writeBytes(B builder, int number, ByteSequence value);
}
