/*
 * AutoValue value type that pairs a byte array with an iterable of PayloadEvent items; instances
 * are created through the generated Builder.
 */
package o;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Payload {

    public abstract byte[] bytes();

    public abstract Iterable<PayloadEvent> items();

    @AutoValue.Builder
    public static abstract class Builder {

        public abstract Builder setBytes(byte[] bytes);
        public abstract Builder setItems(Iterable<PayloadEvent> items);
        public abstract Payload build();

    }
}
