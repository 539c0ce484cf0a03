package shared;

import common.PageNavigator;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.PaymentFlowPage;

import o.PaymentMainMenuUXFlow;

/**
 * Starts the payment flow for a pending QR payment (the payment socket's PENDING update): the pay
 * flow page opens in QR mode, with the payment's token kept as the current one.
 */
public final class PaymentFlowManager {
    private static final PaymentFlowManager instance = new PaymentFlowManager();

    public ManageToken current;

    public static PaymentFlowManager getInstance() {
        return instance;
    }

    public final void start(ManageToken token) {
        current = token;
        PageNavigator.push(new PaymentFlowPage(Pivo.getMainActivity(), PaymentMainMenuUXFlow.FlowType.QRCODE));
    }
}
