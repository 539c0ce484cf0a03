/*
 * Shared stateless reader that delegates decoding of a byte stream to the frame helper.
 */
package app;

final class StreamDecoder implements Reader {
    public static final StreamDecoder INSTANCE = new StreamDecoder();

    public StreamDecoder() {
    }

    @Override // app.Reader
    public final Object read(ByteStream stream) {
        return FrameHelper.access$2300(stream);
    }
}
