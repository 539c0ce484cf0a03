/*
 * Both callback kinds hold the amount page they belong to. A tap runs that page's setup again,
 * which starts the lookup over.
 */
package common;

import android.view.View;

import fi.op.android.lompsa.pagecontent.PaymentLookupCallback;
import fi.op.android.lompsa.pagecontent.PaymentMainMenuFlowCallback;
import fi.op.android.lompsa.pagecontent.PaymentMainMenuFlowAmount;

/**
 * Retry of a failed pay-flow lookup: the amount page starts its lookup again.
 */
public final class RetryListener implements View.OnClickListener {
    private final PaymentMainMenuFlowAmount amount;

    public RetryListener(PaymentLookupCallback callback) {
        // The page is read once, at construction, so the retry always targets the page the
        // callback held then.
        this.amount = callback.amount;
    }

    public RetryListener(PaymentMainMenuFlowCallback callback) {
        this.amount = callback.amount;
    }

    @Override
    public void onClick(View v) {
        amount.setup();
    }
}
