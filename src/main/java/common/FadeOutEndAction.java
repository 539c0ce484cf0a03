package common;

import fi.op.android.lompsa.widget.LompsaEditText;

import o.ClearIconDrawable;

/**
 * Removes the right icon of a LompsaEditText once its fade-out has finished.
 */
public final class FadeOutEndAction implements ClearIconDrawable.FadeListener {
    private final LompsaEditText editText;

    public FadeOutEndAction(LompsaEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onFinished() {
        LompsaEditText.clearDrawables(editText);
    }
}
