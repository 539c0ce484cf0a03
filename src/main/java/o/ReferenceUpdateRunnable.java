package o;

import java.util.concurrent.atomic.AtomicReference;

final class ReferenceUpdateRunnable
implements Runnable {
    private final AtomicReference reference;
    private final ShadowDocument$Update update;
    private final String name;
    private final String key;
    private final String value;

    // The name argument is ignored; null is always stored and passed on.
    ReferenceUpdateRunnable(ShadowDocument$Update update, AtomicReference reference, String name, String key, String value) {
        this.update = update;
        this.reference = reference;
        this.name = null;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        // A null goes where a name might be, and the name field is never read. Only the reference,
        // key and value come from this object.
        this.update.ComponentActivity$5.ComponentActivity$4().MediaBrowserCompat$CustomActionResultReceiver(this.reference, null, this.key, this.value);
    }
}
