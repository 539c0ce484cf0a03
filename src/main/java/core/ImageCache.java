package core;

import android.graphics.Bitmap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Images downloaded for the signed-in user (profile and contact pictures), kept in memory by URL.
 */
public final class ImageCache {

    public static final Map<String, Bitmap> entries = new ConcurrentHashMap<>();

    private ImageCache() {
    }

    public static void clear() {
        entries.clear();
    }
}
