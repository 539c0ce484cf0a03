/*
 * Forwards each payment-history action from the adapter's listener to
 * PaymentHistoryPage.handlePaymentAction, passing the page given at construction together with the
 * action and its object.
 */
package common;

import fi.op.android.lompsa.page.PaymentHistoryPage;

public final class PaymentHistoryCallback implements o.PaymentHistoryAdapter.PaymentActionListener {
    private final PaymentHistoryPage page;

    public PaymentHistoryCallback(PaymentHistoryPage paymentHistoryPage) {
        this.page = paymentHistoryPage;
    }

    @Override
    public final void onAction(o.PaymentHistoryAdapter.PaymentActionListener.Action event, Object obj) {
        PaymentHistoryPage.handlePaymentAction(page, event, obj);
    }
}
