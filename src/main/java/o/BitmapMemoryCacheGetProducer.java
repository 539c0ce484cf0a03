package o;

public final class BitmapMemoryCacheGetProducer extends BitmapMemoryCacheProducer {
    public BitmapMemoryCacheGetProducer(MemoryCache<CognitoUser$38, UnsupportedOperationExceptionUnmarshaller> factoryMethod, AttributeTypeJsonMarshaller cachedValueFactory, getReferrerClickTimestampServerSeconds<CognitoPasswordInvalidException<UnsupportedOperationExceptionUnmarshaller>> source) {
        super(factoryMethod, cachedValueFactory, source);
    }

    /**
     * Returns the factory unchanged, ignoring imageRequest and z, so this stage adds no wrapping
     * of its own.
     */
    @Override
    protected final Consumer<CognitoPasswordInvalidException<UnsupportedOperationExceptionUnmarshaller>> MediaBrowserCompat$CustomActionResultReceiver(Consumer<CognitoPasswordInvalidException<UnsupportedOperationExceptionUnmarshaller>> factory, CognitoUser$38 imageRequest, boolean z) {
        return factory;
    }

    /**
     * Returns the same constant identifier string on every call.
     */
    @Override
    protected final String read() {
        return "BitmapMemoryCacheGetProducer";
    }
}
