/*
 * Serves config values from named SharedPreferences, keeping one store per name in a static map
 * and caching the whole preferences map until a change arrives. getInstance opens the file, using
 * device-protected storage for "direct_boot:" names, and the constructor registers the change
 * listener. get loads getAll() lazily with double-checked locking. The listener clears the cache,
 * calls ConfigCache.invalidateAll() and notifies the ConfigChangeListeners. clearInstances
 * unregisters each listener and empties the map, so later getInstance calls open new stores.
 */
package o;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SharedPreferencesStore implements ConfigValueSource {
    private static final Map<String, SharedPreferencesStore> instances = new SmallMap();
    /**
     * Volatile so the unlocked first read in get sees a map loaded on another thread, or the null
     * written by the listener.
     */
    private volatile Map<String, ?> cache;
    private final SharedPreferences.OnSharedPreferenceChangeListener listener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
        public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
            Object obj;
            SharedPreferencesStore store = SharedPreferencesStore.this;
            obj = store.lock;
            synchronized (obj) {
                // Cleared under the same lock as the load in get, so an invalidation waits for a
                // load in progress and then discards its result.
                store.cache = null;
                ConfigCache.invalidateAll();
            }
            // Listeners are iterated while holding the store's monitor, so any change to the list
            // must lock the store too.
            synchronized (store) {
                Iterator it = store.listeners.iterator();
                while (it.hasNext()) {
                    ((ConfigChangeListener) it.next()).onConfigChanged();
                }
            }
        }
    };
    private final Object lock = new Object();
    private final List<ConfigChangeListener> listeners = new ArrayList();
    private final SharedPreferences preferences;

    static SharedPreferencesStore getInstance(Context context, String str) {
        SharedPreferencesStore store;
        // Returns null when direct boot is supported, the name lacks the prefix and the user is
        // still locked, since regular storage cannot be read before unlock; callers must handle
        // null.
        if (DirectBootSupport.isAvailable() && !str.startsWith("direct_boot:")
                && !DirectBootSupport.isUserUnlocked(context)) {
            return null;
        }
        // Lookup and insert share the class lock, so two threads asking for the same name get one
        // store with one registered listener.
        synchronized (SharedPreferencesStore.class) {
            Map<String, SharedPreferencesStore> map = instances;
            store = map.get(str);
            if (store == null) {
                store = new SharedPreferencesStore(openPreferences(context, str));
                map.put(str, store);
            }
        }
        return store;
    }

    private static SharedPreferences openPreferences(Context context, String str) {
        // Disk reads are allowed for the open, and the previous policy is restored in finally even
        // if the open throws.
        StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
        try {
            // Names prefixed with "direct_boot:" are read from device-protected storage when available.
            if (str.startsWith("direct_boot:")) {
                if (DirectBootSupport.isAvailable()) {
                    context = context.createDeviceProtectedStorageContext();
                }
                // substring(12) removes the 12-character "direct_boot:" prefix, so "direct_boot:x"
                // opens file "x"; without device-protected storage the same stripped name is read
                // from normal storage.
                return context.getSharedPreferences(str.substring(12), 0);
            }
            return context.getSharedPreferences(str, 0);
        } finally {
            StrictMode.setThreadPolicy(allowThreadDiskReads);
        }
    }

    private SharedPreferencesStore(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
        // The listener is held in a field so clearInstances can unregister the same instance.
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override // o.ConfigValueSource
    public final Object get(String str) {
        Map map = this.cache;
        if (map == null) {
            // The cache is checked again inside the lock so only one of several racing threads
            // calls getAll.
            synchronized (this.lock) {
                map = this.cache;
                if (map == null) {
                    StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
                    try {
                        map = this.preferences.getAll();
                        this.cache = map;
                    } finally {
                        StrictMode.setThreadPolicy(allowThreadDiskReads);
                    }
                }
            }
        }
        if (map != null) {
            return map.get(str);
        }
        return null;
    }

    /**
     * Uses the class monitor, as getInstance does, so no store is added while the map is emptied.
     */
    static synchronized void clearInstances() {
        synchronized (SharedPreferencesStore.class) {
            Map<String, SharedPreferencesStore> map = instances;
            for (SharedPreferencesStore store : map.values()) {
                store.preferences.unregisterOnSharedPreferenceChangeListener(store.listener);
            }
            map.clear();
        }
    }
}
