package common;

import fi.op.android.lompsa.widget.LompsaEditText;

/**
 * Posted by LompsaEditText.setRightDrawable: shows or hides the new right icon for the current text.
 */
public final class RightDrawableRunnable implements Runnable {
    private final LompsaEditText editText;

    public RightDrawableRunnable(LompsaEditText editText) {
        this.editText = editText;
    }

    @Override
    public void run() {
        LompsaEditText.updateClearIconOf(editText);
    }
}
