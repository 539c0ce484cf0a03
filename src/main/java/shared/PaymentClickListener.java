package shared;

import fi.op.android.lompsa.widget.mainview.MainViewLatestPayments;

import o.PaymentHistoryAdapter;

/**
 * A tap on a row of the main view's latest payments: opens the row's item.
 */
public final class PaymentClickListener implements PaymentHistoryAdapter.PaymentActionListener {
    private final MainViewLatestPayments view;

    public PaymentClickListener(MainViewLatestPayments view) {
        this.view = view;
    }

    @Override
    public void onAction(Action action, Object item) {
        MainViewLatestPayments.onPaymentClicked(view, item);
    }
}
