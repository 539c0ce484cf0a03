/*
 * Reacts to the contact search box's events on the contact entry page. On search start it posts a
 * task that scrolls the contact list back to its first row. When the typed text settles, it stores
 * the trimmed text on the page and shows a send-to button only for text that passes the phone
 * number check. It then filters the contact selector with the text and drops any current pick. The
 * nested Runnable and click listener each hold this listener and call its static helpers, which
 * reach the page through this$0.
 */
package fi.op.android.lompsa.pagecontent;

import android.os.Handler;
import android.view.View;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.payment.ContactSearchBox;
import fi.op.android.lompsa.widget.payment.PaymentContactSelector2;

import common.PhoneUtils;
import fi.op.android.lompsa.widget.payment.ContactsSelector;

public final class PaymentMainMenuFlowContact$5 implements ContactSearchBox.SearchListener {


    /**
     * Page whose fields this listener reads and writes; set once in the constructor.
     */
    final PaymentMainMenuFlowContact this$0;

    /**
     * Constructs an instance of class PaymentMainMenuFlowContact$5
     *
     * @param paymentMainMenuFlowContact the parent
     */
    PaymentMainMenuFlowContact$5(PaymentMainMenuFlowContact paymentMainMenuFlowContact) {

        this.this$0 = paymentMainMenuFlowContact;
    }

    @Override
    public final void onSearchEvent(ContactSearchBox contactSearchBox, ContactSearchBox.SearchListener.SearchEvent event) {

        // Computed for every event but used only on SEARCH_TEXT_CHANGE_READY; trimming keeps
        // leading and trailing spaces out of the length test below.
        final String searchText = String.valueOf(contactSearchBox.searchEditText.getText()).trim();

        switch (event) {

            case SEARCH_STARTED:

                // new Handler() binds to the current thread's looper, so the scroll runs on a
                // later pass of it rather than inside this callback.
                new Handler().post(new ContactSearchTask(this));

                break;

            case SEARCH_TEXT_CHANGE_READY:

                this.this$0.searchText = searchText;

                // The text must be longer than 3 characters and pass isValidNumber once inner
                // spaces are removed, e.g. "040 123" is checked as "040123", while "123" fails the
                // length test and hides the button.
                if (this.this$0.searchText != null && this.this$0.searchText.length() != 0 && this.this$0.searchText.length() > 3 && PhoneUtils.isValidNumber(this.this$0.searchText.replace(" ", ""))) {
                    // The label is the localized prefix plus the text as typed, spaces kept.
                    this.this$0.useNumberButton.setText(this.this$0.getContext().getString(R.string.send_to_contact) + " " + this.this$0.searchText);
                    this.this$0.useNumberButton.setVisibility(View.VISIBLE);
                    // The click handler reads searchText only when clicked, so it always uses the
                    // latest settled text.
                    this.this$0.useNumberButton.setOnClickListener(new ShowNumberClick(this));
                } else {
                    this.this$0.useNumberButton.setText("");
                    this.this$0.useNumberButton.setVisibility(View.GONE);
                }

                PaymentContactSelector2 paymentContactSelector = this.this$0.paymentContactSelector;
                // The old pick no longer matches the text; pendingText is kept on the selector so
                // a later filter can apply it again.
                paymentContactSelector.selectedContact = null;
                paymentContactSelector.pendingText = searchText;
                ContactsSelector.filterContacts(paymentContactSelector.contactsSelector, paymentContactSelector.pendingText);
                // cancelSelection calls selectContact(false); in SHARE mode that passes the now
                // null selectedContact to setContact.
                PaymentMainMenuFlowContact.cancelSelection(this.this$0);

                break;

            default:

                break;
        }
    }

    public static void startSearch(PaymentMainMenuFlowContact$5 listener) {

        listener.this$0.paymentContactSelector.contactsSelector.recyclerView.scrollToPosition(0);
    }

    public static void useNumber(PaymentMainMenuFlowContact$5 listener) {

        PaymentMainMenuFlowContact.useSearchedNumber(listener.this$0);
    }

    /** Posted when a search starts: runs startSearch. */
    static final class ContactSearchTask implements Runnable {
        private final PaymentMainMenuFlowContact$5 listener;

        ContactSearchTask(PaymentMainMenuFlowContact$5 listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            startSearch(listener);
        }
    }

    /** The send-to-number button: runs useNumber. */
    static final class ShowNumberClick implements View.OnClickListener {
        private final PaymentMainMenuFlowContact$5 listener;

        ShowNumberClick(PaymentMainMenuFlowContact$5 listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            useNumber(listener);
        }
    }
}
