/*
 * Configures the inherited memory-cache producer with a cache, a cached-value factory and an
 * upstream source, and overrides two hooks: the consumer hook adds nothing, and the name hook
 * returns a fixed string.
 */
package o;

public final class BitmapMemoryCacheGetProducer extends BitmapMemoryCacheProducer {
    public BitmapMemoryCacheGetProducer(MemoryCache<CognitoUser$38, UnsupportedOperationExceptionUnmarshaller> memoryCache, AttributeTypeJsonMarshaller cachedValueFactory, getReferrerClickTimestampServerSeconds<CognitoPasswordInvalidException<UnsupportedOperationExceptionUnmarshaller>> source) {
        super(memoryCache, cachedValueFactory, source);
    }

    /**
     * Returns the consumer unchanged, ignoring imageRequest and z, so this stage adds no wrapping
     * of its own.
     */
    @Override
    protected final Consumer<CognitoPasswordInvalidException<UnsupportedOperationExceptionUnmarshaller>> MediaBrowserCompat$CustomActionResultReceiver(Consumer<CognitoPasswordInvalidException<UnsupportedOperationExceptionUnmarshaller>> consumer, CognitoUser$38 imageRequest, boolean z) {
        return consumer;
    }

    @Override
    protected final String read() {
        // The name is a string literal, so renaming the class does not change what this returns.
        return "BitmapMemoryCacheGetProducer";
    }
}
