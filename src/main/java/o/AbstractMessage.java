/*
 * Base for messages whose subclasses override computeSerializedSize and writeTo; the base versions
 * report size 0 and write nothing. getSerializedSize asks computeSerializedSize for the size on
 * every call and stores the result in the volatile field. toByteArray runs writeTo against an
 * output bound to a caller's array. clone goes through copy, and toString goes through
 * MessagePrinter.
 */
package o;

import java.io.IOException;

public class AbstractMessage {
    /**
     * -1 means no size has been stored yet; any call to getSerializedSize overwrites it.
     */
    protected volatile int memoizedSerializedSize = -1;

    // Writing starts at the given offset and covers at most length bytes.
    public static final void toByteArray(AbstractMessage abstractMessage, byte[] bArr, int offset, int length) {
        try {
            ByteArrayOutput output = ByteArrayOutput.read(bArr, offset, length);
            abstractMessage.writeTo(output);
            // Called after writeTo returns and before toByteArray returns.
            output.read();
        } catch (IOException e) {
            // Any IOException is rethrown unchecked, so callers need no throws clause.
            throw new RuntimeException("Serializing to a byte array threw an IOException (should never happen).", e);
        }
    }

    public AbstractMessage copy() throws CloneNotSupportedException {
        // Object.clone throws CloneNotSupportedException unless the runtime class implements
        // Cloneable.
        return (AbstractMessage) super.clone();
    }

    protected int computeSerializedSize() {
        return 0;
    }

    public void writeTo(ByteArrayOutput output) throws IOException {
    }

    public final int getSerializedSize() {
        int computeSerializedSize = computeSerializedSize();
        this.memoizedSerializedSize = computeSerializedSize;
        return computeSerializedSize;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    public String toString() {
        return MessagePrinter.print(this);
    }
}
