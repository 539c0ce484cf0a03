/*
 * Provides a serializer adapter only for types assignable to SerializableModel and returns null
 * for any other type. The adapter forwards write and read to the delegate obtained from
 * getDelegateAdapter with this factory and the same type descriptor.
 */
package o;

import java.io.IOException;

public final class RequestInterceptorFactory implements
        AdapterFactory {

    @Override
    public final ValueAdapter<SerializableModel> create(
            final Serializer serializer,
            final TypeDescriptor typeDescriptor) {
        if (!SerializableModel.class.isAssignableFrom(typeDescriptor.rawType)) {
            return null;
        }
        final ValueAdapter delegate = serializer
                .getDelegateAdapter(this, typeDescriptor);
        return (ValueAdapter) new ValueAdapter<SerializableModel>() {
            @Override
            public final void write(final JsonOutput output,
                    final SerializableModel value) throws IOException {
                delegate.write(output, value);
            }

            @Override
            public final SerializableModel read(
                    final JsonInput input)
                    throws IOException {
                // Read adds only a cast; a delegate returning a non-SerializableModel value throws
                // ClassCastException.
                final SerializableModel value = (SerializableModel) delegate
                        .read(input);
                return value;
            }
        };
    }
}
