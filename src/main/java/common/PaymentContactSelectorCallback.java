/*
 * Adapts a ContactsSelector selection callback to PaymentContactSelector2 by forwarding each
 * selection, with the selector that produced it, to the static handleSelection along with the
 * PaymentContactSelector2 given at construction.
 */
package common;

import fi.op.android.lompsa.widget.payment.ContactsSelector;
import fi.op.android.lompsa.widget.payment.PaymentContactSelector2;

public final class PaymentContactSelectorCallback implements ContactsSelector.OnSelectionListener {
    private final PaymentContactSelector2 paymentContactSelector;

    public PaymentContactSelectorCallback(PaymentContactSelector2 paymentContactSelector) {
        this.paymentContactSelector = paymentContactSelector;
    }

    @Override
    public void onSelected(ContactsSelector selector, ContactsSelector.OnSelectionListener.Selection item) {
        PaymentContactSelector2.handleSelection(paymentContactSelector, selector, item);
    }
}
