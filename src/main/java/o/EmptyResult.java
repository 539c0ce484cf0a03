/*
 * Holds an optional listener guarded by a private lock, and clear drops it while holding that
 * lock.
 */
package o;

public abstract class EmptyResult<T> {
    private final Object lock = new Object();
    private Listener<T> listener;

    public interface Listener<T> {
    }

    public void clear() {
        synchronized (this.lock) {
            if (this.listener != null) {
                this.listener = null;
            }
        }
    }
}
