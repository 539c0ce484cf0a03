/*
 * Click listener that ignores which view was clicked and calls the static
 * PaymentMainMenuFlowAmount.onViewClicked on the captured amount screen.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.pagecontent.PaymentMainMenuFlowAmount;

public final class AmountViewClickListener implements View.OnClickListener {
    private final PaymentMainMenuFlowAmount amount;

    public AmountViewClickListener(PaymentMainMenuFlowAmount amount) {
        this.amount = amount;
    }

    @Override
    public final void onClick(View view) {
        PaymentMainMenuFlowAmount.onViewClicked(this.amount);
    }
}
