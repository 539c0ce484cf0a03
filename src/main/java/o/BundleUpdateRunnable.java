/*
 * Holds an update callback and a Bundle, and when run passes that Bundle to the callback's
 * onResult.
 */
package o;

import android.os.Bundle;

final class BundleUpdateRunnable
implements Runnable {
    private final ShadowDocument$Update update;
    private final Bundle bundle;

    BundleUpdateRunnable(ShadowDocument$Update update, Bundle bundle) {
        this.update = update;
        this.bundle = bundle;
    }

    @Override
    public final void run() {
        this.update.onResult(this.bundle);
    }
}
