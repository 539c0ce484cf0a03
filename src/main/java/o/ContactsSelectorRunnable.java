/*
 * Runnable that filters a ContactsSelector later: when run, it calls
 * ContactsSelector.filterContactsInternal with the selector and the string fixed at construction,
 * so it can be posted for later execution.
 */
package o;

import fi.op.android.lompsa.widget.payment.ContactsSelector;

public final class ContactsSelectorRunnable implements Runnable {
    private final ContactsSelector selector;
    private final String value;

    public ContactsSelectorRunnable(ContactsSelector selector, String value) {
        this.selector = selector;
        this.value = value;
    }

    @Override
    public final void run() {
        ContactsSelector.filterContactsInternal(this.selector, this.value);
    }
}
