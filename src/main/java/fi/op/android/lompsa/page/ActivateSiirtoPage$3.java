/*
 * Input filter for the account field that removes every character other than letters, digits and
 * space characters from each inserted chunk.
 */
package fi.op.android.lompsa.page;

import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

final class ActivateSiirtoPage$3 implements InputFilter {
    final ActivateSiirtoPage this$0;

    ActivateSiirtoPage$3(ActivateSiirtoPage page) {
        this$0 = page;
    }

    // Lets through only letters, digits and spaces; null keeps the input unchanged
    @Override
    public CharSequence filter(CharSequence source,
                                      int start,
                                      int end, Spanned dest,
                                      int dstart, int dend) {

        StringBuilder builder = new StringBuilder(end - start);
        boolean flag = true;

        for (int i = start; i < end; i++) {
            char o = source.charAt(i);

            if (Character.isLetterOrDigit(o) || Character.isSpaceChar(o)) {
                builder.append(o);
            } else {
                flag = false;

            }
        }


        // Returning null when nothing was removed tells the framework to keep the original source,
        // spans included.
        if (flag) {
            return null;

        } else {
            // A Spanned source gets its spans copied onto the filtered text. For example, pasting
            // "FI-12" inserts "FI12".
            if (source instanceof Spanned) {

                SpannableString sp = new SpannableString(builder);
                TextUtils.copySpansFrom((Spanned) source, start, builder.length(), null, sp, 0);

                return sp;

            } else {

                return builder;

            }
        }
    }
}
