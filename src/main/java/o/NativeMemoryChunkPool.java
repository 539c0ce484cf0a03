package o;

/**
 * Memory pool that builds its chunks as com.facebook.imagepipeline.memory.NativeMemoryChunk; its
 * constructor passes its three dependencies unchanged to AWSRequestMetricsFullSupport.
 */
public final class NativeMemoryChunkPool extends AWSRequestMetricsFullSupport {

    public NativeMemoryChunkPool(CognitoInternalErrorException cognitoInternalErrorException,
                            BinaryUtils binaryUtils, ClassLoaderHelper classLoaderHelper) {
        super(cognitoInternalErrorException, binaryUtils, classLoaderHelper);
    }

    @Override
    protected final AWSRequestMetrics MediaMetadataCompat(int size) {
        return new com.facebook.imagepipeline.memory.NativeMemoryChunk(size);
    }

    @Override
    public final Object MediaBrowserCompat$CustomActionResultReceiver(int size) {
        return new com.facebook.imagepipeline.memory.NativeMemoryChunk(size);
    }
}
