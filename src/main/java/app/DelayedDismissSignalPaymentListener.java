/*
 * Click handler that opens PaymentFlowPage through PageNavigator immediately; neither the clicked
 * view nor the stored receiver affects the result.
 */
package app;

import android.view.View;

import fi.op.android.lompsa.page.PaymentFlowPage;

final class DelayedDismissSignalPaymentListener implements View.OnClickListener {
    private final PaymentFlowBuilder$7 receiver;

    @Override
    public final void onClick(View view) {
        PageNavigator.open(PaymentFlowPage.class);
    }

    public DelayedDismissSignalPaymentListener(PaymentFlowBuilder$7 receiver) {
        this.receiver = receiver;
    }
}
