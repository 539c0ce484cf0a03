package o;

import fi.op.android.lompsa.widget.LompsaEditText;

/**
 * Runnable that hands the captured edit text to the static LompsaEditText.refreshClearIcon.
 */
public final class SetAttributesAction implements Runnable {
    private final LompsaEditText editText;

    public SetAttributesAction(LompsaEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void run() {
        LompsaEditText.refreshClearIcon(this.editText);
    }
}
