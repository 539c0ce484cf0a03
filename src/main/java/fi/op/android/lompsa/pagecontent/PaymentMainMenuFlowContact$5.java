package fi.op.android.lompsa.pagecontent;

import android.os.Handler;
import android.view.View;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.payment.ContactSearchBox;
import fi.op.android.lompsa.widget.payment.PaymentContactSelector2;

import common.ContactSearchTask;
import common.PhoneUtils;
import common.ShowNumberClick;

public final class PaymentMainMenuFlowContact$5 implements ContactSearchBox.Listener {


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
    public final void onSearchEvent(ContactSearchBox contactSearchBox, ContactSearchBox.Listener.Event event) {

        // Surrounding spaces are trimmed before the text is stored or used for filtering.
        final String searchText = String.valueOf(contactSearchBox.searchInput.getText()).trim();

        switch (event) {

            case SEARCH_STARTED:

                new Handler().post(new ContactSearchTask(this));

                break;

            case SEARCH_TEXT_CHANGE_READY:

                this.this$0.searchText = searchText;

                // The send-to-number button appears only for trimmed text longer than three
                // characters that is a valid phone number once inner spaces are removed. Otherwise
                // it is cleared and hidden.
                if (this.this$0.searchText != null && this.this$0.searchText.length() != 0 && this.this$0.searchText.length() > 3 && PhoneUtils.isValidPhone(this.this$0.searchText.replace(" ", ""))) {
                    this.this$0.useNumberButton.setText(this.this$0.getContext().getString(R.string.send_to_contact) + " " + this.this$0.searchText);
                    this.this$0.useNumberButton.setVisibility(View.VISIBLE);
                    this.this$0.useNumberButton.setOnClickListener(new ShowNumberClick(this));
                } else {
                    this.this$0.useNumberButton.setText("");
                    this.this$0.useNumberButton.setVisibility(View.GONE);
                }

                PaymentContactSelector2 paymentContactSelector = this.this$0.paymentContactSelector;
                // The selection is cleared before cancelSelection, so that call sees no contact
                // and only recomputes the continue button.
                paymentContactSelector.selectedContact = null;
                paymentContactSelector.searchText = searchText;
                paymentContactSelector.contactsSelector.filter(paymentContactSelector.searchText);
                PaymentMainMenuFlowContact.cancelSelection(this.this$0);

                break;

            default:

                break;
        }
    }

    /**
     * Returns the contact list's scroller to its starting position before a new search.
     */
    public static void startSearch(PaymentMainMenuFlowContact$5 listener) {

        listener.this$0.paymentContactSelector.contactsSelector.scroller.reset();
    }

    public static void useNumber(PaymentMainMenuFlowContact$5 listener) {

        PaymentMainMenuFlowContact.useSearchedNumber(listener.this$0);
    }
}
