/*
 * Logger that discards everything: every logging method has an empty body, and isActive reports
 * false for any tag. The counter and maps are set up when an instance is created, but no method
 * here reads or changes them.
 */
package o;

import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

public final class NoOpLogger extends EventLogger {
    int count = 0;
    Map<String, Pair<Integer, String>> pairs = new HashMap();
    Map<String, Pair<Integer, String>> otherPairs = new HashMap();

    @Override
    public final void log(String tag, String name, String message) {
    }

    @Override
    public final void logError(String tag, String name, Throwable error, Map<String, String> extras) {
    }

    @Override
    public final void logEvent(EventSource source, Object event, String name, boolean flag) {
    }

    @Override
    public final void logFailure(EventSource source, String name, Throwable error, boolean flag) {
    }

    /**
     * Returns false for every tag, whether or not it is null.
     */
    @Override
    public final boolean isActive(String tag) {
        return false;
    }

    @Override
    public final void logTag(String tag) {
    }

    @Override
    public final void logMap(String tag, String name, Map<String, String> extras) {
    }

    @Override
    public final void logPair(String tag, String name) {
    }

    @Override
    public final void logSource(EventSource source, String name, boolean flag) {
    }

    @Override
    public final void logWithMap(String tag, String name, Map<String, String> extras) {
    }
}
