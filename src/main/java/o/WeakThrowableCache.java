/*
 * Maps throwables to lists of throwables through weak-reference keys and drops entries whose keys
 * the reference queue reports. get drains that queue first, then looks the throwable up, and
 * creates a list only when asked to, using an atomic insert so that threads racing for one
 * throwable share the same list.
 */
package o;

import core.ThrowableWeakReference;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

final class WeakThrowableCache {
    private final ConcurrentHashMap<ThrowableWeakReference, List<Throwable>> cache = new ConcurrentHashMap<>(16, 0.75F, 10);
    private final ReferenceQueue<Throwable> queue = new ReferenceQueue<>();

    public final List<Throwable> get(Throwable throwable, boolean createIfAbsent) {
        Reference polled;
        while ((polled = this.queue.poll()) != null) {
            this.cache.remove(polled);
        }
        ThrowableWeakReference weakKey = new ThrowableWeakReference(throwable, null);
        List<Throwable> value = this.cache.get(weakKey);
        // Without createIfAbsent the result is null when no entry exists.
        if (!createIfAbsent) {
            return value;
        }
        if (value != null) {
            return value;
        }
        Vector<Throwable> newList = new Vector<>(2);
        // Only the stored key is built with the queue, so it is the one that can later be reported
        // for removal.
        value = this.cache.putIfAbsent(new ThrowableWeakReference(throwable, this.queue), newList);
        // putIfAbsent returns null only when this call stored newList; otherwise the list another
        // thread stored first is returned.
        if (value == null) {
            return newList;
        }
        return value;
    }
}
