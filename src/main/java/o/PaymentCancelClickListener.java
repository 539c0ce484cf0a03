/*
 * Click listener that clears PivoModule.mCVCode and then dismisses PivoModule.mPaymentAcceptPage;
 * it holds no state, so one shared INSTANCE serves every use.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.util.react.PivoModule;

public final class PaymentCancelClickListener implements View.OnClickListener {
    public static final PaymentCancelClickListener INSTANCE = new PaymentCancelClickListener();

    @Override
    public final void onClick(View view) {
        PivoModule.mCVCode = null;
        PivoModule.mPaymentAcceptPage.dismiss();
    }
}
