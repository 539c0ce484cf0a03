/*
 * Resolves a key from the update and stores the result in the shared AtomicReference, then
 * notifies the thread waiting on that reference. The waiter must synchronize on the same
 * reference, and notify runs even if resolving throws.
 */
package o;

import java.util.concurrent.atomic.AtomicReference;

final class ResolveResultRunnable implements Runnable {
    private final ShadowDocument$Update update;
    private final AtomicReference result;

    ResolveResultRunnable(ShadowDocument$Update update, AtomicReference result) {
        this.update = update;
        this.result = result;
    }

    @Override
    public final void run() {
        synchronized (this.result) {
            try {
                this.result.set(this.update.ResultReceiver().resolve(this.update.MediaDescriptionCompat().getKey(), ContentProviderDatabaseDriver.setPadding));
            } finally {
                // Wake up the thread waiting for the result
                this.result.notify();
            }
        }
    }
}
