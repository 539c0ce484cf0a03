/*
 * Runnable that, each time it runs, calls the static PaymentMainMenuFlowAmount.runWithListener
 * with the amount screen and the ContactEntry captured at construction.
 */
package o;

import fi.op.android.lompsa.pagecontent.PaymentMainMenuFlowAmount;

public final class AmountListenerTask implements Runnable {
    private final PaymentMainMenuFlowAmount amount;
    private final ContactEntry listener;

    public AmountListenerTask(PaymentMainMenuFlowAmount amount, ContactEntry listener) {
        this.amount = amount;
        this.listener = listener;
    }

    @Override
    public final void run() {
        PaymentMainMenuFlowAmount.runWithListener(this.amount, this.listener);
    }
}
