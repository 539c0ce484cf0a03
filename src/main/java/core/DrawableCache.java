package core;

import android.graphics.drawable.Drawable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Drawables built at run time, kept in memory by key; refilled when needed.
 */
public final class DrawableCache {

    public static final Map<String, Drawable> entries = new ConcurrentHashMap<>();

    private DrawableCache() {
    }

    public static void clear() {
        entries.clear();
    }
}
