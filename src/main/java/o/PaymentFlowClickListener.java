/*
 * Click listener that sends every click on its view to PageNavigator.open with the PaymentFlowPage
 * class.
 */
package o;

import android.view.View;

final class PaymentFlowClickListener implements View.OnClickListener {
    private final PaymentFlowHost listener;

    public PaymentFlowClickListener(PaymentFlowHost host) {
        this.listener = host;
    }

    @Override
    public final void onClick(View view) {
        PageNavigator.open(fi.op.android.lompsa.page.PaymentFlowPage.class);
    }
}
