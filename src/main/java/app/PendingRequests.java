/*
 * Shares one in-flight Deferred per key. request returns the cached Deferred if there is one;
 * otherwise it starts a new one, attaches a PendingRequestCleanup that runs on the executor and
 * drops the key when the Deferred finishes, and caches the result. request and removePending both
 * lock this instance.
 */
package app;

import java.util.Map;
import java.util.concurrent.Executor;

public final class PendingRequests {
    private final Map<String, Deferred<String>> cache = new CompactMap();
    private final Executor executor;

    public interface RequestStarter {
        Deferred<String> start();
    }

    public PendingRequests(Executor executor) {
        this.executor = executor;
    }

    final Deferred removePending(String key, Deferred pending) throws Exception {
        synchronized (this) {
            this.cache.remove(key);
        }
        return pending;
    }

    public final synchronized Deferred<String> request(String key, RequestStarter starter) {
        Deferred<String> pending = this.cache.get(key);
        if (pending != null) {
            if (android.util.Log.isLoggable("FirebaseMessaging", 3)) {
                String.valueOf(key).length();
            }
            return pending;
        }
        if (android.util.Log.isLoggable("FirebaseMessaging", 3)) {
            String.valueOf(key).length();
        }
        // The chained Deferred is the one cached and returned, so every caller asking for this key
        // gets the same Deferred until the cleanup removes the key.
        Deferred started = starter.start().continueWith(this.executor, new PendingRequestCleanup(this, key));
        this.cache.put(key, started);
        return started;
    }
}
