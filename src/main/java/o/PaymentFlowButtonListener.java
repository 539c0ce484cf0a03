/*
 * Click listener that, for any view it is set on, opens PaymentFlowPage by passing its class to
 * PageNavigator.open.
 */
package o;

import android.view.View;

final class PaymentFlowButtonListener implements View.OnClickListener {
    private final PaymentFlowHost host;

    public PaymentFlowButtonListener(PaymentFlowHost host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        PageNavigator.open(fi.op.android.lompsa.page.PaymentFlowPage.class);
    }
}
