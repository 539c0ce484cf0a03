/*
 * Builds encoders only for the encodings in the set fixed at construction; each encoder gets the
 * name, encoding and transformer plus both shared specs.
 */
package app;

import java.util.Set;

final class SupportedFormatEncoderFactory implements EncoderFactory {
    private final NativeAppStateSpec appStateSpec;
    private final NativeAsyncStorageSpec asyncStorageSpec;
    private final Set<PayloadEncoding> supportedFormats;

    SupportedFormatEncoderFactory(Set<PayloadEncoding> set, NativeAppStateSpec nativeAppStateSpec, NativeAsyncStorageSpec nativeAsyncStorageSpec) {
        this.supportedFormats = set;
        this.appStateSpec = nativeAppStateSpec;
        this.asyncStorageSpec = nativeAsyncStorageSpec;
    }

    @Override
    public final <T> NativeAccessibilityManagerSpec<T> create(String name, PayloadEncoding encoding, PayloadTransformer<T, byte[]> transformer) {
        // Membership uses the set's contains, so PayloadEncoding equality decides support.
        if (this.supportedFormats.contains(encoding)) {
            return new NativeAnimationsDebugModuleSpec<>(this.appStateSpec, name, encoding, transformer, this.asyncStorageSpec);
        }
        // An unsupported encoding fails at once, and the message lists the whole supported set.
        throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", new Object[]{encoding, this.supportedFormats}));
    }
}
