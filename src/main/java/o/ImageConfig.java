/*
 * Holds image-loading settings in two stages: callers fill the mutable Builder, then the private
 * ImageConfig constructor copies each setting once into final fields. Copying reads the Builder's
 * private fields through its static accessors and its public ones directly. It takes Resources
 * from the Builder's application context. It also wraps the single downloader twice: one wrapper
 * refuses HTTP and HTTPS URIs, and the other wraps network streams. Construction ends by passing
 * the Builder's logging flag to a static LogUtils call.
 */
package o;

import android.content.Context;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

public final class ImageConfig {
    /**
     * Fields left untouched keep the defaults declared here: priorities of 3, a FIFO queue, zero
     * sizes and null collaborators.
     */
    public static final class Builder {
        public Context context;
        private int threadPoolSize = 0;
        private int threadPriority = 0;
        private int memoryCacheSize = 0;
        private int diskCacheSize = 0;
        private logEventAndBundle memoryCache = null;
        public Executor taskExecutor = null;
        public Executor taskExecutorForCachedImages = null;
        public boolean writeToDisk = false;
        public boolean cacheInMemory = false;
        public int decodePriority = 3;
        public int downloadPriority = 3;
        public boolean keepAlive = false;
        public static final QueueType defaultQueueType = QueueType.FIFO;
        /**
         * Starts as the shared static default, so a Builder that never sets a queue type produces
         * a FIFO config.
         */
        public QueueType queueType = defaultQueueType;
        public int diskCacheSizeLimit = 0;
        public long diskCacheTtl = 0;
        public int maxImageWidth = 0;
        public zzw imageDecoder = null;
        public zzae diskCache = null;
        public ImageEncoder imageEncoder = null;
        public setCurrentScreen downloader = null;
        public ImageGenerator imageGenerator;
        public DisplayOptions displayOptions = null;
        public boolean loggingEnabled = false;

        /**
         * These static accessors let the outer class read Builder fields, including the private
         * memoryCacheSize and memoryCache.
         */
        static int getMemoryCacheSize(Builder builder) {
            return builder.memoryCacheSize;
        }

        static logEventAndBundle getMemoryCache(Builder builder) {
            return builder.memoryCache;
        }

        static Executor getTaskExecutor(Builder builder) {
            return builder.taskExecutor;
        }

        static Executor getTaskExecutorForCachedImages(Builder builder) {
            return builder.taskExecutorForCachedImages;
        }

        static zzw getImageDecoder(Builder builder) {
            return builder.imageDecoder;
        }

        static QueueType getQueueType(Builder builder) {
            return builder.queueType;
        }

        static DisplayOptions getDisplayOptions(Builder builder) {
            return builder.displayOptions;
        }

        static zzae getDiskCache(Builder builder) {
            return builder.diskCache;
        }

        static ImageGenerator getImageGenerator(Builder builder) {
            return builder.imageGenerator;
        }

        public Builder(Context context) {
            // Only the application context is kept, not the caller's context, such as an Activity;
            // a null context fails here with a NullPointerException.
            this.context = context.getApplicationContext();
        }
    }

    /**
     * Decorator that always calls the delegate first and then wraps only HTTP and HTTPS results in
     * a NetworkInputStream; any other scheme gets the delegate's stream unchanged.
     */
    static final class NetworkDownloader implements setCurrentScreen {
        private final setCurrentScreen delegate;

        public NetworkDownloader(setCurrentScreen delegate) {
            this.delegate = delegate;
        }

        @Override
        public final InputStream IconCompatParcelizer(String imageUri, Object extra) throws IOException {
            InputStream imageStream = delegate.IconCompatParcelizer(imageUri, extra);
            // The scheme is classified only after the delegate returns, so an IOException from the
            // delegate propagates before any wrapping.
            switch (setCurrentScreen.RemoteActionCompatParcelizer.ofUri(imageUri)) {
                case HTTP:
                case HTTPS:
                    imageStream = new NetworkInputStream(imageStream);
                    return imageStream;
                default:
                    return imageStream;
            }
        }
    }

    /**
     * Decorator that throws IllegalStateException for HTTP and HTTPS URIs without calling the
     * delegate, so no stream is opened for them.
     */
    static final class OfflineDownloader implements setCurrentScreen {
        private final setCurrentScreen delegate;

        public OfflineDownloader(setCurrentScreen delegate) {
            this.delegate = delegate;
        }

        @Override
        public final InputStream IconCompatParcelizer(String imageUri, Object extra) throws IOException {
            InputStream imageStream;
            // Network schemes are refused; everything else goes to the delegate.
            switch (setCurrentScreen.RemoteActionCompatParcelizer.ofUri(imageUri)) {
                case HTTP:
                case HTTPS:
                    throw new IllegalStateException();
                default:
                    imageStream = delegate.IconCompatParcelizer(imageUri, extra);
                    return imageStream;
            }
        }
    }

    /**
     * Snapshot of the Builder at construction: later Builder changes don't reach these final
     * fields, but referenced objects such as executors and caches are shared, not copied.
     */
    public final zzw imageDecoder;
    final DisplayOptions displayOptions;
    final int diskCacheSize;
    final zzae diskCache;
    final QueueType queueType;
    final boolean writeToDisk;
    final boolean cacheInMemory;
    final int downloadPriority;
    final setCurrentScreen downloader;
    final int decodePriority;
    final setCurrentScreen offlineDownloader;
    final setCurrentScreen networkDownloader;
    final Resources resources;
    final int memoryCacheSize;
    final logEventAndBundle memoryCache;
    final int threadPoolSize;
    final int threadPriority;
    final Executor taskExecutor;
    final Executor taskExecutorForCachedImages;
    final ImageGenerator imageGenerator;

    /**
     * The byte argument is ignored; this public constructor just forwards to the private one.
     */
    public ImageConfig(Builder builder0, byte b) {
        this(builder0);
    }

    private ImageConfig(Builder builder0) {
        this.resources = builder0.context.getResources();
        this.threadPoolSize = builder0.threadPoolSize;
        this.threadPriority = builder0.threadPriority;
        this.memoryCacheSize = Builder.getMemoryCacheSize(builder0);
        this.diskCacheSize = builder0.diskCacheSize;
        this.memoryCache = Builder.getMemoryCache(builder0);
        this.taskExecutor = Builder.getTaskExecutor(builder0);
        this.taskExecutorForCachedImages = Builder.getTaskExecutorForCachedImages(builder0);
        this.decodePriority = builder0.decodePriority;
        this.downloadPriority = builder0.downloadPriority;
        this.queueType = Builder.getQueueType(builder0);
        this.diskCache = Builder.getDiskCache(builder0);
        this.imageDecoder = Builder.getImageDecoder(builder0);
        this.displayOptions = Builder.getDisplayOptions(builder0);
        this.downloader = builder0.downloader;
        this.imageGenerator = Builder.getImageGenerator(builder0);
        this.writeToDisk = builder0.writeToDisk;
        this.cacheInMemory = builder0.cacheInMemory;
        // The wrappers are created after downloader is assigned because they read this.downloader;
        // built earlier, they would capture a null delegate.
        this.offlineDownloader = new OfflineDownloader(this.downloader);
        this.networkDownloader = new NetworkDownloader(this.downloader);
        // The static LogUtils call means building a later config can override the logging state
        // set by an earlier one.
        LogUtils.setEnabled(builder0.loggingEnabled);
    }
}
