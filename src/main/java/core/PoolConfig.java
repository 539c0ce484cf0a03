/*
 * Holds pool and loader settings copied from a Builder, and replaces each null builder field with
 * a default. The loaders, the error handler and two of the pools default to getInstance results.
 * The large and small pools default to newly built BinaryUtils instances. The large pool's two
 * limits come from Runtime.maxMemory at construction, so configs built in processes with different
 * heap limits differ.
 */
package core;

import android.util.SparseIntArray;

public final class PoolConfig {
    final BinaryUtils largePool;
    public final BinaryUtils primaryPool;
    final String mode;
    final CognitoInternalErrorException errorHandler;
    final boolean enabled;
    final int limit;
    final BinaryUtils smallPool;
    final int bufferSize;
    final BinaryUtils secondaryPool;
    final ClassLoaderHelper largeLoader;
    final ClassLoaderHelper smallLoader;
    final ClassLoaderHelper primaryLoader;

    /**
     * The public constructors take an unused byte and forward to the private ones.
     */
    public PoolConfig(Builder builder, byte unused) {
        this(builder);
    }

    private PoolConfig(Builder builder) {
        Tracing.isEnabled();
        this.secondaryPool = builder.secondaryPool == null ? MapUnmarshaller.getInstance() : builder.secondaryPool;
        this.primaryLoader = builder.primaryLoader == null ? Base64Codec$LazyHolder.getInstance() : builder.primaryLoader;
        this.primaryPool = builder.primaryPool == null ? SimpleTypeJsonUnmarshallers$BooleanJsonUnmarshaller.getInstance() : builder.primaryPool;
        this.errorHandler = builder.errorHandler == null ? CognitoCodeMismatchException.getInstance() : builder.errorHandler;
        if (builder.largePool == null) {
            // Buckets from 1 KB to 1 MB; both limits scale with the heap limit.
            SparseIntArray largeBuckets = new SparseIntArray();
            largeBuckets.put(1024, 5);
            largeBuckets.put(2048, 5);
            largeBuckets.put(4096, 5);
            largeBuckets.put(8192, 5);
            largeBuckets.put(16384, 5);
            largeBuckets.put(32768, 5);
            largeBuckets.put(65536, 5);
            largeBuckets.put(131072, 5);
            largeBuckets.put(262144, 2);
            largeBuckets.put(524288, 2);
            largeBuckets.put(1048576, 2);
            // maxMemory is clamped to Integer.MAX_VALUE before the int cast because it can exceed
            // int range. Example: a 256 MiB heap reaches the last branch and gives sizeLimit
            // 12582912, while a heap under 16 MiB gives 3145728.
            int heapForSize = (int) Math.min(java.lang.Runtime.getRuntime().maxMemory(), 2147483647L);
            int sizeLimit = heapForSize < 16777216 ? 3145728 : heapForSize < 33554432 ? 6291456 : 12582912;
            int heapForMemory = (int) Math.min(java.lang.Runtime.getRuntime().maxMemory(), 2147483647L);
            // Dividing by 4 before multiplying by 3 keeps the result within int range. A 256 MiB
            // heap gives 201326592, and a 12 MiB heap takes the other branch and gives 6291456.
            int memoryLimit = heapForMemory < 16777216 ? heapForMemory / 2 : heapForMemory / 4 * 3;
            this.largePool = new BinaryUtils(sizeLimit, memoryLimit, largeBuckets);
        } else {
            this.largePool = builder.largePool;
        }
        this.largeLoader = builder.largeLoader == null ? Base64Codec$LazyHolder.getInstance() : builder.largeLoader;
        if (builder.smallPool == null) {
            // A single 16384 bucket with a count of 5; 81920 equals 5 × 16384, and 1048576 is 1
            // MiB.
            SparseIntArray smallBuckets = new SparseIntArray();
            smallBuckets.put(16384, 5);
            this.smallPool = new BinaryUtils(81920, 1048576, smallBuckets);
        } else {
            this.smallPool = builder.smallPool;
        }
        this.smallLoader = builder.smallLoader == null ? Base64Codec$LazyHolder.getInstance() : builder.smallLoader;
        this.mode = builder.mode == null ? "legacy" : builder.mode;
        // limit and enabled get no default here, so an untouched builder passes 0 and false.
        this.limit = builder.limit;
        // A zero or negative builder value falls back to 4194304.
        this.bufferSize = builder.bufferSize > 0 ? builder.bufferSize : 4194304;
        this.enabled = builder.enabled;
        Tracing.isEnabled();
    }

    public static final class Builder {
        ClassLoaderHelper largeLoader;
        CognitoInternalErrorException errorHandler;
        ClassLoaderHelper smallLoader;
        String mode;
        BinaryUtils primaryPool;
        BinaryUtils smallPool;
        BinaryUtils secondaryPool;
        boolean enabled;
        BinaryUtils largePool;
        ClassLoaderHelper primaryLoader;
        int limit;
        int bufferSize;

        public Builder(byte unused) {
            this();
        }

        private Builder() {
        }
    }

}
