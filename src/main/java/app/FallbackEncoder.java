/*
 * A singleton encoder of last resort that rejects every value with an EncodingException naming the
 * value's class.
 */
package app;

public final class FallbackEncoder implements ValueEncoder
{
    public static final FallbackEncoder INSTANCE;
    
    static {
        INSTANCE = new FallbackEncoder();
    }
    
    private FallbackEncoder() {
    }
    
    @Override
    public final void encode(final Object value, final Object context) {
        // A null value throws NullPointerException here; a class with no canonical name, such as
        // an anonymous class, appears as "null" in the message.
        throw new com.google.firebase.encoders.EncodingException("Couldn't find encoder for type ".concat(String.valueOf(value.getClass().getCanonicalName())));
    }
}
