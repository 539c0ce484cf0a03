/*
 * Focus-change listener that passes the captured amount screen and the new focus flag to the
 * static PaymentMainMenuFlowAmount.write on every focus gain or loss.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.pagecontent.PaymentMainMenuFlowAmount;

public final class AmountFocusListener implements View.OnFocusChangeListener {
    private final PaymentMainMenuFlowAmount amount;

    public AmountFocusListener(PaymentMainMenuFlowAmount amount) {
        this.amount = amount;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        PaymentMainMenuFlowAmount.write(this.amount, hasFocus);
    }
}
