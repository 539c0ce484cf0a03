package app;

import android.view.View;

import fi.op.android.lompsa.page.PaymentFlowPage;

final class PaymentFlowInstanceListener implements View.OnClickListener {
    /**
     * Holds no state, so one shared instance can serve every view that needs it.
     */
    public static final PaymentFlowInstanceListener INSTANCE = new PaymentFlowInstanceListener();

    @Override
    public final void onClick(View view) {
        PageNavigator.open(PaymentFlowPage.class);
    }

    public PaymentFlowInstanceListener() {
    }
}
