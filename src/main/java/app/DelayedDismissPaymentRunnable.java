/*
 * Runnable form of the DelayedDismissPaymentListener click: running it opens PaymentFlowPage
 * through PageNavigator.
 */
package app;

import fi.op.android.lompsa.page.PaymentFlowPage;

final class DelayedDismissPaymentRunnable implements Runnable {
    private final PaymentFlowBuilder$7 receiver;

    @Override
    public final void run() {
        PageNavigator.open(PaymentFlowPage.class);
    }

    public DelayedDismissPaymentRunnable(PaymentFlowBuilder$7 receiver) {
        this.receiver = receiver;
    }
}
