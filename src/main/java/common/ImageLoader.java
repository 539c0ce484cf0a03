/*
 * Every load records its URL as the view's latest request, then shows a bitmap from an in-memory
 * LRU cache keyed by URL or downloads and decodes it on a small thread pool. Results go back to
 * the main thread through a handler, and show() displays a bitmap only if it belongs to the view's
 * latest request, so a slow older download cannot overwrite a newer image. The cache, pool,
 * handler and request map are static, so every caller shares them; the listener hears success or
 * failure on the main thread, except for a cache hit or a missing URL, which report on the
 * caller's thread.
 */
package common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import o.DefaultImageDownloader;
import o.DisplayOptions;

/**
 * Loads an image URL into an ImageView off the main thread, keeping decoded bitmaps in a memory
 * cache. Only the latest request of a view is shown in it.
 */
public final class ImageLoader {
    /**
     * The capacity is in bytes, one eighth of the maximum heap (for example a 256 MB heap gives 32
     * MB), and sizeOf charges each bitmap its byte count, so eviction follows memory used rather
     * than the number of entries.
     */
    private static final LruCache<String, Bitmap> memoryCache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
    /**
     * At most three downloads run at once; further requests wait in the pool's queue.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final DefaultImageDownloader downloader = new DefaultImageDownloader();
    // Latest url requested per view
    private static final Map<ImageView, String> requests = new WeakHashMap<>();

    private static final ImageLoader INSTANCE = new ImageLoader();

    /** The loader's set-up; its memory cache holds the decoded bitmaps. */
    public final Configuration configuration = new Configuration();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * The Configuration and MemoryCache wrappers give outside code only clear() on the shared
     * static cache.
     */
    public static final class Configuration {
        public final MemoryCache memoryCache = new MemoryCache();

        private Configuration() {
        }
    }

    public static final class MemoryCache {
        private MemoryCache() {
        }

        /** Drops every cached bitmap; they are downloaded again when next shown. */
        public void clear() {
            memoryCache.evictAll();
        }
    }

    public static void load(String url, ImageView view, DisplayOptions options) {
        load(url, view, options, null);
    }

    public static void load(final String url, final ImageView view, final DisplayOptions options,
                            final ImageRequestListener listener) {
        // The URL is recorded before the cache check, so even a cache hit replaces an older
        // pending request for this view, and that request's later result is dropped in show().
        synchronized (requests) {
            requests.put(view, url);
        }
        // A cache hit is shown at once on the caller's thread, and the listener is told before
        // load returns.
        Bitmap cached = url != null ? memoryCache.get(url) : null;
        if (cached != null) {
            show(url, view, options, cached, listener);
            return;
        }
        if (options.shouldDelayDisplay) {
            // Clears the old image while the new one loads.
            view.setImageDrawable(null);
        }
        if (url == null || url.length() == 0) {
            if (listener != null) {
                listener.onLoadingFailed(url, view, new IOException("No image url"));
            }
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                Throwable failure = null;
                try {
                    InputStream in = downloader.getStream(url, options.extraData);
                    try {
                        // decodeStream gives null for data that is not an image; that is turned
                        // into an IOException so the listener still hears a failure.
                        bitmap = BitmapFactory.decodeStream(in, null, options.decodingOptions);
                    } finally {
                        // The stream is closed even when decoding throws.
                        in.close();
                    }
                    if (bitmap == null) {
                        failure = new IOException("Image can't be decoded: " + url);
                    } else {
                        // The bitmap is cached before the result is posted, so another request for
                        // the same URL made meanwhile is served from the cache.
                        memoryCache.put(url, bitmap);
                    }
                } catch (Throwable e) {
                    // Catching Throwable also covers errors such as OutOfMemoryError while
                    // decoding; they reach the listener instead of ending the pool thread's task
                    // silently.
                    failure = e;
                }
                final Bitmap result = bitmap;
                final Throwable error = failure;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the view is left as it is; only the listener hears.
                        if (error != null) {
                            if (listener != null) {
                                listener.onLoadingFailed(url, view, error);
                            }
                        } else {
                            show(url, view, options, result, listener);
                        }
                    }
                });
            }
        });
    }

    private static void show(String url, ImageView view, DisplayOptions options, Bitmap bitmap,
                             ImageRequestListener listener) {
        synchronized (requests) {
            // A later request for the same view wins.
            if (!url.equals(requests.get(view))) {
                return;
            }
            // The entry is removed once shown, so a second result for the same request is ignored.
            requests.remove(view);
        }
        if (options.displayer != null) {
            options.displayer.display(bitmap, view);
        } else {
            view.setImageBitmap(bitmap);
        }
        if (listener != null) {
            listener.onLoadingComplete(url, view, bitmap);
        }
    }
}
