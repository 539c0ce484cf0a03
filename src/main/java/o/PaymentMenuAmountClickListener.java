/*
 * Click listener that ignores the clicked view and passes each click to the static onAmountClick
 * method, with the handler given at construction.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.pagecontent.PaymentMainMenuFlowAmount$2;

public final class PaymentMenuAmountClickListener implements View.OnClickListener {
    private final PaymentMainMenuFlowAmount$2 handler;

    public PaymentMenuAmountClickListener(PaymentMainMenuFlowAmount$2 handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        PaymentMainMenuFlowAmount$2.onAmountClick(this.handler);
    }
}
