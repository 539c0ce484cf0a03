package common;

import android.view.View;

import fi.op.android.lompsa.pagecontent.PaymentMenuAmountHandler;

/**
 * A tap on the amount page's payment source once its chooser has closed: the chooser opens again.
 */
public final class DismissClickListener implements View.OnClickListener {
    private final PaymentMenuAmountHandler handler;

    public DismissClickListener(PaymentMenuAmountHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        PaymentMenuAmountHandler.onDismissed(handler);
    }
}
