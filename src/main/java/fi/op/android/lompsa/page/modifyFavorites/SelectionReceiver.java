package fi.op.android.lompsa.page.modifyFavorites;

import fi.op.android.lompsa.widget.payment.PaymentContactSelector2;

import shared.Checks;

/**
 * Stateless shared listener. Every change, including null, falls through and is ignored.
 */
final class SelectionReceiver implements PaymentContactSelector2.SelectionListener {
    public static final SelectionReceiver INSTANCE;

    @Override
    public final void onSelectionChanged(PaymentContactSelector2 selector, PaymentContactSelector2.SelectionListener.Change change) {
        Checks.checkParameterIsNotNull(selector, "selector");
        if (change != null) {
            switch(change) {
                default:
                    break;
            }
        }

    }

    static {
        SelectionReceiver receiver = new SelectionReceiver();
        INSTANCE = receiver;
    }
}
