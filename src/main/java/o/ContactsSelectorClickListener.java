/*
 * Click listener that sends a tap to the static ContactsSelector.onContactClick. It passes the
 * selector, the selection listener and the string value that were all fixed when the listener was
 * built, so one listener can be bound to each contact view.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.widget.payment.ContactsSelector;

public final class ContactsSelectorClickListener implements View.OnClickListener {

    private final ContactSelectionListener listener;

    private final String value;

    private final ContactsSelector selector;

    public ContactsSelectorClickListener(ContactsSelector contactsSelector, ContactSelectionListener contactSelectionListener, String value) {
        this.selector = contactsSelector;
        this.listener = contactSelectionListener;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        ContactsSelector.onContactClick(this.selector, this.listener, this.value);
    }
}
