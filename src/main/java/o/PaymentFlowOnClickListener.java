package o;

import android.view.View;

import fi.op.android.lompsa.page.PaymentFlowPage;

/**
 * Shared listener; every click calls PaymentFlowPage.showGroupPayments, whichever view was clicked.
 */
public final class PaymentFlowOnClickListener implements View.OnClickListener {
    public static final PaymentFlowOnClickListener INSTANCE = new PaymentFlowOnClickListener();

    @Override
    public final void onClick(View view) {
        PaymentFlowPage.showGroupPayments();
    }
}
