package common;

import android.view.View;

import fi.op.android.lompsa.page.payment.PaymentVerificationPage;

/**
 * Button of the payment verification page's "contact failed" dialog: the payment is reported as
 * failed and the page closes.
 */
public final class PageDialogListener implements View.OnClickListener {
    private final PaymentVerificationPage page;

    public PageDialogListener(PaymentVerificationPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        PaymentVerificationPage.failPayment(this.page);
    }
}
