/*
 * Keeps one retained CloseableReference per key. Readers get fresh retains, and the cache's own
 * copy is closed when an entry is overwritten, removed, replaced or cleared. Map access is guarded
 * by the instance monitor, and clear and remove close references after leaving it. Readers that
 * find an entry no longer valid drop it from the map and log a warning instead of returning it.
 */
package o;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReferenceCache {
    private static final Class<?> clazz = ReferenceCache.class;

    /**
     * Each value is a retain the cache took itself, separate from the caller's reference.
     */
    private Map<UserRequestKey, CloseableReference> references;

    private ReferenceCache() {
        this.references = new HashMap<>();
    }

    public static ReferenceCache newInstance() {
        return new ReferenceCache();
    }

    public final synchronized void put(UserRequestKey key,
                                       CloseableReference ref) {
        if (key == null) {
            throw new NullPointerException();
        }
        // The stored value is ref.retain(), so the caller still owns and must close its own
        // reference; a displaced entry is closed right away.
        boolean notClosed = ref != null && ref.isValid();
        if (!notClosed) {
            throw new IllegalArgumentException();
        }
        CloseableReference oldRef = this.references.put(key, ref != null ? ref.retain() : null);
        if (oldRef != null) {
            oldRef.close();
        }
        logCount();
    }

    public final void clear() {
        List<CloseableReference> values;
        synchronized (this) {
            // Values are snapshotted and the map emptied under the lock, then closed outside it so
            // close work does not hold the monitor.
            values = new ArrayList<>(this.references.values());
            this.references.clear();
        }
        for (int i = 0; i < values.size(); i++) {
            CloseableReference ref = values.get(i);
            if (ref != null) {
                ref.close();
            }
        }
    }

    public final boolean remove(UserRequestKey key) {
        if (key == null) {
          throw new NullPointerException();
        }

        CloseableReference ref;
        synchronized (this) {
          ref = this.references.remove(key);
        }
        // The result reports whether the removed reference was still valid, read before the
        // finally closes it; an absent key gives false.
        if (ref == null) {
          return false;
        }
        try {
          return ref.isValid();
        } finally {
          ref.close();
        }
    }

    public final synchronized boolean replace(UserRequestKey key, CloseableReference ref) {
        if (key == null) throw new NullPointerException();
        if (ref == null) throw new NullPointerException();

        boolean notClosed = ref != null && ref.isValid();
        if (!notClosed) {
            throw new IllegalArgumentException();
        }

        // With no entry for the key nothing is replaced and false comes back; the argument ref is
        // never stored or closed here.
        CloseableReference oldRef = this.references.get(key);
        if (oldRef == null) {
            return false;
        }

        // The entry is removed only when both shared references are present and match.
        SharedReference oldSharedReference = SharedReference.of(oldRef.sharedRef);
        SharedReference newSharedReference = SharedReference.of(ref.sharedRef);
        if (null == oldSharedReference || null == newSharedReference) {
            SharedReference.release(newSharedReference);
            SharedReference.release(oldSharedReference);

            // The key is still mapped on this path, so oldRef stays open and the entry is left in
            // place.
            if (oldRef != null && !this.references.containsKey(key)) {
                oldRef.close();
            }

            return false;
        } else {
            try {
                // A different shared reference returns false. The finally block still releases both shared
                // references.
                if (oldRef.sharedRef != ref.sharedRef) {
                    return false;
                }

                this.references.remove(key);
            } finally {
                SharedReference.release(newSharedReference);
                SharedReference.release(oldSharedReference);

                // Only after the matching-entry removal is the key absent, so oldRef is closed
                // here and true is returned.
                if (oldRef != null && !this.references.containsKey(key)) {
                    oldRef.close();
                }
            }

            logCount();
        }
        return true;
    }

    public final synchronized CloseableReference get(UserRequestKey key) {
        if (key == null) {
            throw new NullPointerException();
        }
        CloseableReference ref = this.references.get(key);
        if (ref != null) {
            synchronized (ref) {
                boolean notClosed = ref != null && ref.isValid();
                if (notClosed) {
                    // A hit returns a new retain that the caller must close, while the map keeps
                    // its own.
                    return ref != null ? ref.retain() : null;
                }
                // An invalid entry is dropped from the map without being closed, and null is
                // returned.
                this.references.remove(key);

                Logger2.warn(clazz, "Found closed reference %d for key %s (%d)",
                        Integer.valueOf(System.identityHashCode(ref)), key.getKeyString(),
                        Integer.valueOf(System.identityHashCode(key)));
            }
            return null;
        }
        return ref;
    }

    public final synchronized boolean containsValid(UserRequestKey key) {
        if (key == null) {
            throw new NullPointerException();
        }

        // Uses the same validity check as get but takes no retain, and prunes an invalid entry the
        // same way.
        if (!this.references.containsKey(key)) {
          return false;
        }
        CloseableReference ref = this.references.get(key);
        synchronized (ref) {
            boolean notClosed = ref != null && ref.isValid();
            if (notClosed) {
                return true;
            }

            this.references.remove(key);
            Logger2.warn(clazz, "Found closed reference %d for key %s (%d)",
                    Integer.valueOf(System.identityHashCode(ref)), key.getKeyString(),
                    Integer.valueOf(System.identityHashCode(key)));
        }
        return false;
    }

    private synchronized void logCount() {
        Logger2.verbose(clazz, "Count = %d", this.references.size());
    }

}
