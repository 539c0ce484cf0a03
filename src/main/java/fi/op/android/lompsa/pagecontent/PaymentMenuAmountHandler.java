/*
 * Acts as the dialog interface passed to the payment-source OptionsSheet. dismiss gives the
 * payment-method container a DismissClickListener for this handler. onDismissed shows the sheet if
 * it is not added and then clears that listener, the same steps as selectSourceAndDisable.
 */
package fi.op.android.lompsa.pagecontent;

import android.content.DialogInterface;

import fi.op.android.lompsa.app.Pivo;

import common.DismissClickListener;

public final class PaymentMenuAmountHandler implements DialogInterface {
    final PaymentMainMenuFlowAmount amount;

    PaymentMenuAmountHandler(PaymentMainMenuFlowAmount amount) {
        this.amount = amount;
    }

    @Override
    public final void dismiss() {
        this.amount.mPaymentMethodContainer.setOnClickListener(new DismissClickListener(this));
    }

    public static void onDismissed(PaymentMenuAmountHandler handler) {
        if (!PaymentMainMenuFlowAmount.getSourceSelector(handler.amount).isAdded()) {
            PaymentMainMenuFlowAmount.getSourceSelector(handler.amount).show(Pivo.getMainActivity()
                    .getSupportFragmentManager(), PaymentMainMenuFlowAmount.getSourceSelector(handler.amount).getSheetTag());
        }
        handler.amount.mPaymentMethodContainer.setOnClickListener(null);
    }

    @Override
    public final void cancel() {
    }
}
