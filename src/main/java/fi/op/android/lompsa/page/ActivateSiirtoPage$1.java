/*
 * Text watcher for the account field that keeps an "FI" prefix in place and regroups the rest as
 * the user types. beforeTextChanged snapshots the current text into the page's countryCode.
 * onTextChanged restores the prefix and the cursor. afterTextChanged either reformats the
 * characters or rolls back to the snapshot, then refreshes the activate button. Each callback
 * removes itself as a listener before calling setText and re-adds itself afterwards, so its own
 * edits do not retrigger it.
 */
package fi.op.android.lompsa.page;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;

import o.TextFormatter;

final class ActivateSiirtoPage$1 implements TextWatcher {
    final ActivateSiirtoPage this$0;

    ActivateSiirtoPage$1(ActivateSiirtoPage page) {
        this$0 = page;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int stringStart, int stringCount, int stringAfter) {
        // countryCode ends up holding the whole pre-edit text, not just a prefix. afterTextChanged
        // uses it as the value to roll back to.
        ActivateSiirtoPage.setCountryCode(this$0, s.toString());
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void onTextChanged(CharSequence s, int stringStart, int stringCount, int stringAfter) {
        this$0.mAccountEditText.removeTextChangedListener(this);
        // An edit starting inside the first two characters touches the prefix. If fewer than two
        // characters remain, "FI" is written back, and in every case the cursor is moved to index
        // 2.
        if (stringStart < 2) {
            if (s.toString().length() < 2) {
                this$0.mAccountEditText.setText("FI");
            }
            this$0.mAccountEditText.setSelection(2);
        }
        this$0.mAccountEditText.addTextChangedListener(this);
    }

    // Keeps the "FI" prefix, groups the digits with spaces and restores the previous text when the input is too long
    @Override
    public final void afterTextChanged(Editable editable) {
        this$0.mAccountEditText.removeTextChangedListener(this);
        boolean deleteShort = false;
        String s = editable.toString();
        int editTextLength = s.length();
        int selection = this$0.mAccountEditText.getSelectionEnd();
        // A cursor before index 2 combined with text shorter than the snapshot means the user
        // deleted into the prefix. deleteShort then forces the rollback branch.
        if (selection < 2) {
            if (this$0.countryCode.length() > editTextLength) {
                deleteShort = true;
            }
        }
        String iban = s.replaceAll("[\\s+FfIi]", "");
        if (iban.length() <= 16 && !deleteShort) {
            // Two or fewer remaining characters are left as typed, without regrouping.
            if (iban.length() > 2) {
                this$0.mAccountEditText.setText(TextFormatter.separate("FI" + iban, " "));
                int len = this$0.mAccountEditText.length();
                boolean isAtStart = s.length() <= this$0.countryCode.length();
                // If separate() made the text longer by inserting a space, and the edit was not at
                // the prefix, the cursor moves one step right so it stays after the typed
                // character.
                if (len > editTextLength && !isAtStart) selection++;
                this$0.mAccountEditText.setSelection(selection <= len ? selection : len);
            }
        } else {
            // Rollback restores the pre-edit text and puts the cursor one place left of where it
            // was, clamped between 2 and the snapshot's length. For example, selection 5 with a
            // 20-character snapshot gives 4.
            this$0.mAccountEditText.setText(this$0.countryCode);
            this$0.mAccountEditText.setSelection(Math.min(Math.max(2, selection - 1), this$0.countryCode.length()));
        }
        this$0.mAccountEditText.addTextChangedListener(this);
        this$0.updateActivateButton();
    }
}
