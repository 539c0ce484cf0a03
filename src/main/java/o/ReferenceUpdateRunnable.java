/*
 * Captures an update, an AtomicReference and three strings, and on run hands them together to an
 * object reached through the update's ComponentActivity$5 field.
 */
package o;

import java.util.concurrent.atomic.AtomicReference;

final class ReferenceUpdateRunnable
implements Runnable {
    /**
     * Raw type: nothing here fixes what the reference holds, so the receiver of the call decides
     * that.
     */
    private final AtomicReference reference;
    private final ShadowDocument$Update update;
    private final String name;
    private final String key;
    private final String value;

    ReferenceUpdateRunnable(ShadowDocument$Update update, AtomicReference reference, String name, String key, String value) {
        this.update = update;
        this.reference = reference;
        this.name = name;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        // Hands over the reference, name, key and value that this object was given.
        this.update.ComponentActivity$5.ComponentActivity$4().MediaBrowserCompat$CustomActionResultReceiver(this.reference, this.name, this.key, this.value);
    }
}
