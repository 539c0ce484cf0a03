package util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

/**
 * Bitmap decoding and scaling. The tag names the bitmap in the log when memory runs out.
 */
public final class BitmapHelper {
    private static final String TAG = "BitmapHelper";
    // One retry after a garbage collection
    private static final int MAX_ATTEMPTS = 2;

    private BitmapHelper() {
    }

    public static Bitmap loadBitmap(Resources resources, int resId, String tag) {
        try {
            return BitmapFactory.decodeResource(resources, resId);
        } catch (OutOfMemoryError e) {
            Log.w(TAG, "Out of memory decoding " + tag);
            return null;
        }
    }

    /**
     * A new bitmap, or null when the size is not positive or memory runs out.
     */
    public static Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        if (width <= 0 || height <= 0) {
            return null;
        }
        try {
            return Bitmap.createBitmap(width, height, config);
        } catch (OutOfMemoryError e) {
            Log.w(TAG, "Out of memory creating a " + width + "x" + height + " bitmap");
            return null;
        }
    }

    public static Bitmap scaleBitmap(Bitmap source, int width, int height, String tag) {
        return scaleBitmap(source, width, height, true, tag, 0);
    }

    /**
     * Returns the source itself when it already has the size, or null when it is null or the size
     * is not positive.
     */
    public static Bitmap scaleBitmap(Bitmap source, int width, int height, boolean filter, String tag, int attempt) {
        if (source == null || width <= 0 || height <= 0) {
            return null;
        }
        if (source.getWidth() == width && source.getHeight() == height) {
            return source;
        }
        try {
            return Bitmap.createScaledBitmap(source, width, height, filter);
        } catch (OutOfMemoryError e) {
            Log.w(TAG, "Out of memory scaling " + tag + ", attempt " + (attempt + 1));
            if (attempt + 1 >= MAX_ATTEMPTS) {
                return null;
            }
            System.gc();
            return scaleBitmap(source, width, height, filter, tag, attempt + 1);
        }
    }
}
