/*
 * Editor-action listener that ignores the action id and key event. It returns what
 * LompsaEditText.hideKeyboardFrom gives for the captured edit text and source view, and true tells
 * Android the action was handled.
 */
package o;

import android.view.KeyEvent;
import android.widget.TextView;

import fi.op.android.lompsa.widget.LompsaEditText;

public final class HideKeyboardActionListener implements TextView.OnEditorActionListener {
    private final LompsaEditText editText;

    public HideKeyboardActionListener(LompsaEditText editText) {
        this.editText = editText;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        return LompsaEditText.hideKeyboardFrom(this.editText, textView);
    }
}
