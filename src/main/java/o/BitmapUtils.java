package o;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.os.Build;
import android.util.Pair;

import androidx.core.util.Pools;

import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * A class for computing the size of a {@link Bitmap} efficiently
 */
public final class BitmapUtils {

    /**
     * Scratch buffers are taken with acquire() and handed back with release() in finally blocks so
     * decodes reuse them. The constructor argument is 12.
     */
    private static final Pools.SynchronizedPool<ByteBuffer> BYTE_BUFFER_POOL = new Pools.SynchronizedPool<>(12);

    /**
     * Returns the size of the given bitmap in bytes.
     */
    @SuppressLint("NewApi")
    public static int getBitmapByteCount(final Bitmap bitmap) {
        if (bitmap == null) {
            return 0;
        }
        // getAllocationByteCount covers the whole allocation, which can exceed getByteCount for a
        // reused bitmap. A caught NPE falls through to the older calls.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            try {
                return bitmap.getAllocationByteCount();
            } catch (NullPointerException impossible) {
                // Ignored.
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }

        // Row stride times height, e.g. 400 bytes per row × 100 rows = 40,000.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    /**
     * Decodes the width & height of an image.
     *
     * @param inputStream Input to read from
     * @return {@link Pair} with its first element being the width, and second being the height, or
     * null if the dimensions could not be determined.
     */
    public static Pair<Integer, Integer> decodeDimensions(final InputStream inputStream) {
        ByteBuffer byteBuffer = BYTE_BUFFER_POOL.acquire();
        // When the pool is empty, a fresh 16 × 1024 = 16,384-byte buffer is allocated, and it
        // joins the pool afterwards.
        if (byteBuffer == null) {
            byteBuffer = ByteBuffer.allocate(16 * 1024);
        }
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decode reads the header into outWidth/outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        {
            try {
                options.inTempStorage = byteBuffer.array();
                BitmapFactory.decodeStream(inputStream, null, options);
                // -1 in either dimension means the header could not be read, so null is returned
                // instead of a pair.
                if (options.outWidth == -1 || options.outHeight == -1) {
                    return null;
                }
                return new Pair<>(options.outWidth, options.outHeight);
            } finally {
                // Runs even on an exception or the early null return. Without it, the pool would
                // drain and every call would allocate.
                BYTE_BUFFER_POOL.release(byteBuffer);
            }
        }
    }

    /**
     * Unlike decodeDimensions, this throws on a null stream and passes -1 dimensions through
     * instead of returning null.
     */
    public static ImageInfo decodeImageInfo(final InputStream inputStream) {
        if (inputStream == null) {
            throw new NullPointerException();
        }

        ByteBuffer byteBuffer = BYTE_BUFFER_POOL.acquire();
        if (byteBuffer == null) {
            byteBuffer = ByteBuffer.allocate(16 * 1024);
        }

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            options.inTempStorage = byteBuffer.array();
            BitmapFactory.decodeStream(inputStream, null, options);
            ColorSpace colorSpace = null;

            // outColorSpace exists only from API 26 (O). On older versions the colour space stays
            // null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                colorSpace = options.outColorSpace;
            }

            return new ImageInfo(options.outWidth, options.outHeight, colorSpace);
        } finally {
            BYTE_BUFFER_POOL.release(byteBuffer);
        }

    }

    /**
     * @param config Bitmap Config
     * @return the number of bytes per pixel of the given bitmap config
     * @throws UnsupportedOperationException is thrown if a Bitmap config other than
     *                                       ARGB_8888, ALPHA_8, ARGB_4444, RGB_565 or RGBA_F16 is
     *                                       supplied
     */
    public static int getBytesPerPixel(final Bitmap.Config config) {
        switch (config) {
            case ARGB_8888:
                return 4;
            case ALPHA_8:
                return 1;
            case ARGB_4444:
            case RGB_565:
                return 2;
            // Four 16-bit half-float channels, 4 × 2 = 8 bytes.
            case RGBA_F16:
                return 8;
            default:
                throw new UnsupportedOperationException("The provided Bitmap.Config is not supported");
        }
    }

    /**
     * Compute the approximate size in bytes of a Bitmap
     *
     * @param width  the width in pixels
     * @param height the height in pixels
     * @param config Bitmap config
     * @return the approximate size of a bitmap
     */
    public static int getBitmapSize(final int width, final int height, final Bitmap.Config config) {
        // Plain int arithmetic, e.g. 1000 × 1000 × 4 = 4,000,000. Products beyond
        // Integer.MAX_VALUE wrap.
        return width * height * getBytesPerPixel(config);
    }
}
