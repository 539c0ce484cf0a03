package appdata;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class ObjectSerializer {

  private static final MessageEncoder codec;

  private ObjectSerializer() {
  }

  /**
   * Returns a {@code byte[]} containing the serialized form of {@code message}.
   */
  public static byte[] toBytes(Object message) {
    MessageEncoder encoder = codec;
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    try {
      encoder.encode(message, stream);
    } catch (IOException e) {
      // On failure, whatever was written so far is returned.
    }
    return stream.toByteArray();
  }

  public abstract PayloadHandler createHandler();

  static {
    // Built once when the class loads, from the default registry. Every toBytes call shares this
    // encoder.
    MessageEncoderBuilder builder = new MessageEncoderBuilder();
    EncoderRegistry.DEFAULT.configure(builder);
    codec = builder.build();
  }
}
