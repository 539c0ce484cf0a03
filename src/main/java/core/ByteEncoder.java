/*
 * Serializes an object into a byte array. encode wraps a fresh ByteArrayOutputStream in a Frame,
 * together with the per-class encoders, the value encoders and the fallback encoder. It then looks
 * up the encoder for the object's exact runtime class and lets it write into that frame. Builder
 * gathers the registrations that a ByteEncoder is built from.
 */
package core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class ByteEncoder {
    private final Map<Class<?>, LightHttpServer$HttpMessageReader<?>> valueEncoders;
    private final Map<Class<?>, TypeEncoder<?>> encoders;
    private final TypeEncoder<Object> fallbackEncoder;

    public ByteEncoder(Map<Class<?>, TypeEncoder<?>> encoders, Map<Class<?>, LightHttpServer$HttpMessageReader<?>> valueEncoders, TypeEncoder<Object> fallbackEncoder) {
        this.encoders = encoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    public final byte[] encode(Object obj) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            Frame objectEncoderContext = new Frame(byteArrayOutputStream, this.encoders, this.valueEncoders, this.fallbackEncoder);
            // A null input writes nothing, so the result is an empty array.
            if (obj != null) {
                // The key is getClass, so a subclass needs its own entry, and an unregistered
                // class throws EncodingException.
                TypeEncoder encoder = objectEncoderContext.objectEncoders.get(obj.getClass());
                if (encoder == null) {
                    throw new com.google.firebase.encoders.EncodingException("No encoder for " + obj.getClass());
                }
                encoder.encode(obj, objectEncoderContext);
            }
        } catch (IOException unused) {
        }
        return byteArrayOutputStream.toByteArray();
    }

    public static final class Builder implements EncoderRegistry {
        private static final TypeEncoder<Object> DEFAULT_FALLBACK_ENCODER = FallbackEncoder.INSTANCE;
        public final Map<Class<?>, TypeEncoder<?>> encoders = new HashMap();
        public final Map<Class<?>, LightHttpServer$HttpMessageReader<?>> valueEncoders = new HashMap();
        public TypeEncoder<Object> fallbackEncoder = DEFAULT_FALLBACK_ENCODER;

        @Override
        public final EncoderRegistry registerEncoder(Class cls, TypeEncoder encoder) {
            // Removing the class from valueEncoders means a class registered here is no longer
            // also listed as a value encoder.
            this.encoders.put(cls, encoder);
            this.valueEncoders.remove(cls);
            return this;
        }

        static void throwMissingEncoder(Object obj) {
            throw new com.google.firebase.encoders.EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
        }
    }
}
