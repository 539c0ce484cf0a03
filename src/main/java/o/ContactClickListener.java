/*
 * Click listener that forwards every click to PaymentMainMenuFlowContactItem.onContactClicked with
 * the contact item captured at construction; the clicked View is ignored.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.pagecontent.PaymentMainMenuFlowContactItem;

public final class ContactClickListener implements View.OnClickListener {

    private final PaymentMainMenuFlowContactItem contact;

    public ContactClickListener(PaymentMainMenuFlowContactItem contact) {
        this.contact = contact;
    }

    @Override
    public final void onClick(View v) {
        PaymentMainMenuFlowContactItem.onContactClicked(this.contact);
    }
}
