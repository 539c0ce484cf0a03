/*
 * Accepts exactly one value and writes it to the Frame under the field held in name, passing the
 * inline flag along. The written flag makes any second add, whether string or boolean, throw
 * EncodingException.
 */
package core;

import java.io.IOException;

final class SingleValueSink implements ValueSink {
    private final Frame frame;
    boolean written = false;
    boolean inline = false;
    FieldInfo name;

    SingleValueSink(Frame frame) {
        this.frame = frame;
    }

    @Override
    public final ValueSink add(String str) throws IOException {
        if (this.written) {
            throw new com.google.firebase.encoders.EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        // The flag is set before the frame call, so the sink counts as used even if that write
        // throws.
        this.written = true;
        this.frame.encodeString(this.name, str, this.inline);
        return this;
    }

    @Override
    public final ValueSink add(boolean value) throws IOException {
        if (this.written) {
            throw new com.google.firebase.encoders.EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.written = true;
        // A boolean is written as an int: true as 1, false as 0.
        this.frame.encodeInt(this.name, value ? 1 : 0, this.inline);
        return this;
    }
}
