/*
 * One shared, stateless listener whose click closes PaymentFlowPage pages through
 * PageNavigator.closePages.
 */
package app;

import android.view.View;

import fi.op.android.lompsa.page.PaymentFlowPage;
import common.PageNavigator;

final class PaymentFlowInstanceListener implements View.OnClickListener {
    /**
     * Holding no state, this single instance can serve any number of views.
     */
    public static final PaymentFlowInstanceListener INSTANCE = new PaymentFlowInstanceListener();

    @Override
    public final void onClick(View view) {
        PageNavigator.closePages(PaymentFlowPage.class);
    }

    public PaymentFlowInstanceListener() {
    }
}
