/*
 * Maps each throwable to a list of throwables, keyed by ThrowableKey, creating a Vector of
 * capacity 2 on the first lookup. Keys stored in the map are registered with the reference queue,
 * so entries for collected throwables are purged at the start of each get.
 */
package o;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

final class SuppressionCache {
    private final ConcurrentHashMap<ThrowableKey, List<Throwable>> cache = new ConcurrentHashMap(16, 0.75f, 10);
    private final ReferenceQueue<Throwable> queue = new ReferenceQueue();

    public final List<Throwable> get(Throwable throwable, boolean ignored) {
        // Drop entries whose throwables have been collected.
        while (true) {
            Reference poll = this.queue.poll();
            if (poll == null) {
                break;
            }
            this.cache.remove(poll);
        }
        // The first key is built without the queue, so a hit registers no queued reference. Only a
        // miss stores a queued key.
        ThrowableKey key = new ThrowableKey(throwable, null);
        List<Throwable> list = this.cache.get(key);
        if (list != null) {
            return list;
        }
        Vector vector = new Vector(2);
        // putIfAbsent settles a race: if another thread stored a list first, that list is returned
        // and this vector is dropped.
        list = this.cache.putIfAbsent(new ThrowableKey(throwable, this.queue), vector);
        return list == null ? vector : list;
    }
}
