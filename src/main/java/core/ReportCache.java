package core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reports fetched for the signed-in user, kept in memory by key until Pivo.reset drops them.
 */
public final class ReportCache {

    public static final Map<String, Object> entries = new ConcurrentHashMap<>();

    private ReportCache() {
    }

    public static void clear() {
        entries.clear();
    }
}
