/*
 * Adapts a PaymentMainMenuFlowContact to the selector's RemoteActionCompatParcelizer callback,
 * passing each call on to a static method together with the stored contact.
 */
package o;

import fi.op.android.lompsa.pagecontent.PaymentMainMenuFlowContact;
import fi.op.android.lompsa.widget.payment.PaymentContactSelector2;

public final class ContactSelectorCallback implements PaymentContactSelector2.RemoteActionCompatParcelizer {
    private final PaymentMainMenuFlowContact contact;

    public ContactSelectorCallback(PaymentMainMenuFlowContact paymentMainMenuFlowContact) {
        this.contact = paymentMainMenuFlowContact;
    }

    @Override
    public final void RemoteActionCompatParcelizer(PaymentContactSelector2 paymentContactSelector2, PaymentContactSelector2.RemoteActionCompatParcelizer.read payMethod) {
        // The stored contact goes first, then the selector and pay method unchanged.
        PaymentMainMenuFlowContact.read(this.contact, paymentContactSelector2, payMethod);
    }
}
