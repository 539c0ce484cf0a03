/*
 * Stateless Runnable, shared through INSTANCE, that calls FullscreenImagePage.runDeferredAction
 * each time it runs.
 */
package shared;

import fi.op.android.lompsa.page.FullscreenImagePage;

public final class FullscreenImagePageRunnable implements Runnable {
    public static final FullscreenImagePageRunnable INSTANCE = new FullscreenImagePageRunnable();

    @Override
    public final void run() {
        FullscreenImagePage.runDeferredAction();
    }
}
