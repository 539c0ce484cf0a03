/*
 * Text watcher for the receiving-IBAN field. It keeps a fixed "FI" prefix, regroups the rest with
 * spaces, and reverts edits that are too long or that delete into the prefix. It enables the
 * confirm button only while the compacted text passes AccountNumberValidator. Handlers that
 * rewrite the field detach the watcher first, so their own setText calls do not run it again.
 */
package fi.op.android.lompsa.page;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;

import common.AccountNumberValidator;
import common.ServiceLocator;
import o.TextFormatter;

// Keeps the "FI" prefix in the IBAN field, groups the digits and enables the confirm button for valid input
final class PaymentSettingsPage$4
implements TextWatcher {
    final PaymentSettingsPage page;

    PaymentSettingsPage$4(PaymentSettingsPage paymentSettingsPage) {
        this.page = paymentSettingsPage;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
        PaymentSettingsPage.setPreviousIbanText(this.page, charSequence.toString());
    }

    @SuppressLint(value={"SetTextI18n"})
    @Override
    public final void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
        this.page.ibanInput.removeTextChangedListener(this);
        // An edit starting inside the first two characters puts "FI" back if it was removed, and
        // moves the cursor after it.
        if (n < 2) {
            if (charSequence.toString().length() < 2) {
                this.page.ibanInput.setText("FI");
            }
            this.page.ibanInput.setSelection(2);
        }
        this.page.ibanInput.addTextChangedListener(this);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.page.ibanInput.removeTextChangedListener(this);
        String string = editable.toString();
        int n = string.length();
        int n2 = this.page.ibanInput.getSelectionEnd();
        // bl marks a deletion with the cursor inside the prefix. Stripping whitespace, plus signs
        // and F/I letters leaves the part after the prefix; for example, "FI12 34" gives "1234".
        boolean bl = n2 < 2 && PaymentSettingsPage.getPreviousIbanText(this.page).length() > n;
        String digits = string.replaceAll("[\\s+FfIi]", "");
        if (digits.length() <= 16 && !bl) {
            if (digits.length() > 2) {
                this.page.ibanInput.setText(TextFormatter.separate("FI".concat(String.valueOf(digits)), " "));
                int n3 = this.page.ibanInput.length();
                bl = string.length() <= PaymentSettingsPage.getPreviousIbanText(this.page).length();
                // When regrouping inserted a space and the edit did not shrink the text, the
                // cursor moves one step further so it stays after the typed character.
                if (n3 > n && !bl) {
                    ++n2;
                }
                this.page.ibanInput.setSelection(Math.min(n2, n3));
            }
        } else {
            this.page.ibanInput.setText(PaymentSettingsPage.getPreviousIbanText(this.page));
            this.page.ibanInput.setSelection(Math.min(Math.max(2, n2 - 1), PaymentSettingsPage.getPreviousIbanText(this.page).length()));
        }
        if (!ServiceLocator.get(AccountNumberValidator.class).isValid(this.page.ibanInput.getText().toString().replace(" ", ""))) {
            this.page.ibanConfirmButton.setEnabled(false);
            this.page.ibanConfirmButton.getBackground().setAlpha(128);
        } else {
            this.page.ibanConfirmButton.setEnabled(true);
            this.page.ibanConfirmButton.getBackground().setAlpha(255);
        }
        this.page.ibanInput.addTextChangedListener(this);
    }
}
