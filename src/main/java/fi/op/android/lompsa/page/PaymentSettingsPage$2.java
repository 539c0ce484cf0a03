/*
 * Input filter for the IBAN field that keeps only letters, digits and space characters from each
 * inserted chunk, so punctuation is dropped before the text watcher sees the text.
 */
package fi.op.android.lompsa.page;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

// Lets only letters, digits and spaces through
final class PaymentSettingsPage$2
implements InputFilter {
    final PaymentSettingsPage page;

    PaymentSettingsPage$2(PaymentSettingsPage paymentSettingsPage) {
        this.page = paymentSettingsPage;
    }

    @Override
    public final CharSequence filter(CharSequence charSequence, int n, int n2, Spanned spanned, int n3, int n4) {
        boolean bl = true;
        // Collects the kept characters of the source range n to n2, and bl turns false once any
        // character is dropped; for example, typing "A-1" keeps "A1".
        StringBuilder stringBuilder = new StringBuilder(n2 - n);
        for (int i = n; i < n2; ++i) {
            char c = charSequence.charAt(i);
            if (Character.isLetterOrDigit(c) || Character.isSpaceChar(c)) {
                stringBuilder.append(c);
                continue;
            }
            bl = false;
        }
        // Returning null tells Android to accept the source unchanged. Otherwise the filtered text
        // replaces it, and spans from a Spanned source are copied so styling on the kept text is
        // retained.
        if (!bl) {
            if (charSequence instanceof Spanned) {
                SpannableString spannableString = new SpannableString(stringBuilder);
                TextUtils.copySpansFrom((Spanned)charSequence, n, stringBuilder.length(), null, spannableString, 0);
                return spannableString;
            }
            return stringBuilder;
        }
        return null;
    }
}
