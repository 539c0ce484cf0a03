/*
 * Click handler that opens PaymentFlowPage through PageNavigator; the clicked view and the stored
 * receiver play no part.
 */
package app;

import android.view.View;

import fi.op.android.lompsa.page.PaymentFlowPage;

final class ForwardingPaymentListener implements View.OnClickListener {
    private final PaymentFlowBuilder$13 receiver;

    @Override
    public final void onClick(View view) {
        PageNavigator.open(PaymentFlowPage.class);
    }

    public ForwardingPaymentListener(PaymentFlowBuilder$13 receiver) {
        this.receiver = receiver;
    }
}
