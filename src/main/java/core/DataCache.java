package core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Data fetched from the backend, kept in memory by key until Pivo.reset drops it.
 */
public final class DataCache {

    public static final Map<String, Object> entries = new ConcurrentHashMap<>();

    private DataCache() {
    }

    public static void clear() {
        entries.clear();
    }
}
