package common;

import fi.op.android.lompsa.pagecontent.PaymentMainMenuFlowAmount;

/**
 * Binds a flow amount so refreshView can be posted and run later.
 */
public final class PaymentFlowAmountRunnable implements Runnable {
    private final PaymentMainMenuFlowAmount flowAmount;

    public PaymentFlowAmountRunnable(PaymentMainMenuFlowAmount paymentMainMenuFlowAmount) {
        this.flowAmount = paymentMainMenuFlowAmount;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PaymentMainMenuFlowAmount.refreshView(this.flowAmount);
    }
}
