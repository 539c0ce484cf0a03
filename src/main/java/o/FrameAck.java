/*
 * An immutable holder that groups a data buffer, its offset and length, a timestamp and a second
 * payload buffer.
 */
package o;

import java.nio.ByteBuffer;

final class FrameAck {
    final ByteBuffer data;
    final long length;
    final long offset;
    final ByteBuffer payload;
    final long timestamp;

    /**
     * Takes offset before length, the reverse of the field declaration order. Both buffer
     * references are stored as given.
     */
    FrameAck(ByteBuffer data, long offset, long length, long timestamp, ByteBuffer payload) {
        this.data = data;
        this.offset = offset;
        this.length = length;
        this.timestamp = timestamp;
        this.payload = payload;
    }
}
