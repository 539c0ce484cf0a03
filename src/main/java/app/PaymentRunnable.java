/*
 * When run, opens PaymentFlowPage through PageNavigator; DelayedPaymentFlowListener posts it 600
 * ms after a click.
 */
package app;

import fi.op.android.lompsa.page.PaymentFlowPage;

final class PaymentRunnable implements Runnable {
    private final PaymentFlowBuilder$8 target;

    @Override
    public final void run() {
        PageNavigator.open(PaymentFlowPage.class);
    }

    public PaymentRunnable(PaymentFlowBuilder$8 target) {
        this.target = target;
    }
}
