/*
 * Passes every key event, not only Enter, to the static LompsaEditText.onEnterKey with the field
 * given at construction. That method's result tells Android whether the event was consumed.
 */
package common;

import android.view.KeyEvent;
import android.view.View;

import fi.op.android.lompsa.widget.LompsaEditText;

/**
 * Key listener of a LompsaEditText; Enter is handled by LompsaEditText.onEnterKey.
 */
public final class EnterKeyListener implements View.OnKeyListener {
    private final LompsaEditText editText;

    public EnterKeyListener(LompsaEditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return LompsaEditText.onEnterKey(editText, keyCode, event);
    }
}
