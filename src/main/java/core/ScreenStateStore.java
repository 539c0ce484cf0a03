package core;

import android.os.Bundle;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The saved state of screens (scroll positions, selected tabs), kept in memory by screen.
 */
public final class ScreenStateStore {

    public static final Map<String, Bundle> entries = new ConcurrentHashMap<>();

    private ScreenStateStore() {
    }

    public static void reset() {
        entries.clear();
    }
}
