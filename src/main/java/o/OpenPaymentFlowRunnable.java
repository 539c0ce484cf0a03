/*
 * Shared, stateless task that, when run, pushes a new PaymentFlowPage built from Pivo's instance
 * and the PAYMENT flow type.
 */
package o;

import common.PageNavigator;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.PaymentFlowPage;

public final class OpenPaymentFlowRunnable implements Runnable {
    public static final OpenPaymentFlowRunnable INSTANCE = new OpenPaymentFlowRunnable();

    @Override
    public final void run() {
        PageNavigator.push(
                new PaymentFlowPage(Pivo.getInstance(),
                        PaymentMainMenuUXFlow.FlowType.PAYMENT));
    }
}
