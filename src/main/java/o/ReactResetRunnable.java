/*
 * Stateless runnable, shared through INSTANCE, that calls the static ReactPage.reset when run.
 */
package o;

import fi.op.android.lompsa.page.ReactPage;

public final class ReactResetRunnable implements Runnable {
    public static final ReactResetRunnable INSTANCE = new ReactResetRunnable();

    @Override
    public final void run() {
        ReactPage.reset();
    }
}
