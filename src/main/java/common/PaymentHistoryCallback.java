package common;

import fi.op.android.lompsa.page.PaymentHistoryPage;

/**
 * Forwards every event and its payload to the page's static handler, whatever the event type.
 */
public final class PaymentHistoryCallback implements EventDispatcher.Callback {
    private final PaymentHistoryPage page;

    public PaymentHistoryCallback(PaymentHistoryPage paymentHistoryPage) {
        this.page = paymentHistoryPage;
    }

    @Override
    public final void onEvent(EventDispatcher.Callback.Event event, Object obj) {
        PaymentHistoryPage.handleEvent(page, event, obj);
    }
}
