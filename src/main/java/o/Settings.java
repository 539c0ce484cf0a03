/*
 * Runnable that calls the static PaymentMainMenuFlowAmount.runDelayedTask with the captured amount
 * screen each time it runs.
 */
package o;

import fi.op.android.lompsa.pagecontent.PaymentMainMenuFlowAmount;

public final class Settings implements Runnable {
    private final PaymentMainMenuFlowAmount amount;

    public Settings(PaymentMainMenuFlowAmount amount) {
        this.amount = amount;
    }

    @Override
    public final void run() {
        PaymentMainMenuFlowAmount.runDelayedTask(this.amount);
    }
}
