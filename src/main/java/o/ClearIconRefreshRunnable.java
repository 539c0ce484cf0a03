package o;

import fi.op.android.lompsa.widget.LompsaEditText;

/**
 * Runnable that hands the captured edit text to the static LompsaEditText.refreshClearIcon.
 */
public final class ClearIconRefreshRunnable implements Runnable {
    private final LompsaEditText editText;

    public ClearIconRefreshRunnable(LompsaEditText editText) {
        this.editText = editText;
    }

    @Override
    public final void run() {
        LompsaEditText.refreshClearIcon(this.editText);
    }
}
