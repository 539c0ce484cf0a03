/*
 * Wraps one PaymentMainMenuFlowAmount so that its static refreshState call can be passed anywhere
 * a Runnable is taken and run later.
 */
package app;

import fi.op.android.lompsa.pagecontent.PaymentMainMenuFlowAmount;

public final class AmountRefreshRunnable implements Runnable {
    /**
     * Fixed at construction; each run refreshes this same amount.
     */
    private final PaymentMainMenuFlowAmount amount;

    public AmountRefreshRunnable(PaymentMainMenuFlowAmount amount) {
        this.amount = amount;
    }

    @Override
    public final void run() {
        // Defers PaymentMainMenuFlowAmount.refreshState for the held amount until this runs.
        PaymentMainMenuFlowAmount.refreshState(this.amount);
    }
}
