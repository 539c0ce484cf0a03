/*
 * Click listener that opens PaymentFlowPage through PageNavigator.open whenever its view is
 * clicked.
 */
package o;

import android.view.View;

final class PaymentFlowOpenListener implements View.OnClickListener {
    private final PaymentFlowHost host;

    public PaymentFlowOpenListener(PaymentFlowHost host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        PageNavigator.open(fi.op.android.lompsa.page.PaymentFlowPage.class);
    }
}
