package o;

import common.PageNavigator;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.PaymentFlowPage;

/**
 * Stateless shared task that opens the payment flow page with the PAYMENT flow type.
 */
public final class AutoValue_CrashlyticsReport implements Runnable {
    public static final AutoValue_CrashlyticsReport INSTANCE = new AutoValue_CrashlyticsReport();

    @Override
    public final void run() {
        PageNavigator.push(
                new PaymentFlowPage(Pivo.getInstance(),
                        PaymentMainMenuUXFlow.FlowType.PAYMENT));
    }
}
