/*
 * Runnable that calls the static PaymentFlowPage.onFinish with the page captured at construction,
 * deferring that step until it is run.
 */
package o;

import fi.op.android.lompsa.page.PaymentFlowPage;

public final class PaymentFlowFinishRunnable implements Runnable {
    private final PaymentFlowPage page;

    public PaymentFlowFinishRunnable(PaymentFlowPage page) {
        super();
        this.page = page;
    }

    @Override
    public final void run() {
        PaymentFlowPage.onFinish(this.page);
    }
}
