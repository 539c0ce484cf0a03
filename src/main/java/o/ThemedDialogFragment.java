/*
 * Creates each dialog as a Keep built with the fragment's theme. For Keep dialogs, styles 1 to 3
 * request window feature 1, and style 3 also adds window flags first. Any other dialog goes to the
 * superclass.
 */
package o;

import android.app.Dialog;
import android.os.Bundle;

public class ThemedDialogFragment extends BaseDialogFragment {
    @Override // o.BaseDialogFragment
    public Dialog onCreateDialog(Bundle bundle) {
        return new Keep(getContext(), getTheme());
    }

    @Override // o.BaseDialogFragment
    public void setupDialog(Dialog dialog, int style) {
        if (dialog instanceof Keep) {
            Keep keep = (Keep) dialog;
            if (style != 1 && style != 2) {
                if (style != 3) {
                    return;
                }
                // 24 = FLAG_NOT_FOCUSABLE | FLAG_NOT_TOUCHABLE
                dialog.getWindow().addFlags(24);
            }
            // Reached only for styles 1, 2 and 3. Any other style returns above with no change.
            keep.supportRequestWindowFeature(1);
            return;
        }
        super.setupDialog(dialog, style);
    }
}
