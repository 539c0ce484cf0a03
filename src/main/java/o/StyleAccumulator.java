/*
 * Runnable that computes a value from the update, stores it in a shared AtomicReference, and then
 * wakes one thread waiting on that reference.
 */
package o;

import java.util.concurrent.atomic.AtomicReference;

final class StyleAccumulator implements Runnable {
    private final ShadowDocument$Update update;
    private final AtomicReference reference;

    StyleAccumulator(ShadowDocument$Update update, AtomicReference reference) {
        this.update = update;
        this.reference = reference;
    }

    @Override
    public final void run() {
        // Setting and notifying happen while holding the reference's monitor, which notify()
        // requires. Because notify runs in finally, a waiter is woken even when the computation
        // throws and leaves the reference unchanged.
        synchronized (reference) {
            try {
                reference.set(update.ResultReceiver().read(update.MediaDescriptionCompat().ComponentActivity$4(), ContentProviderDatabaseDriver.AppCompatDelegateImpl$PanelFeatureState$SavedState));
            } finally {
                reference.notify();
            }
        }
    }
}
