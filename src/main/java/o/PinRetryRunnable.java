/*
 * Runnable that, when run, moves the page held by the given PinInputPage$8 task back to the
 * PIN_LOGIN state.
 */
package o;

import fi.op.android.lompsa.page.PinInputPage;
import fi.op.android.lompsa.page.PinInputPage$8;

public final class PinRetryRunnable implements Runnable {
    private final PinInputPage$8 task;

    @Override
    public final void run() {
        PinInputPage.setState(this.task.page, PinInputPage.PinState.PIN_LOGIN);
    }

    public PinRetryRunnable(PinInputPage$8 task) {
        this.task = task;
    }
}
