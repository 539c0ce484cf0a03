package common;

import android.view.View;

import fi.op.android.lompsa.page.ConfirmWithPinPage;

/**
 * The button of the PIN confirmation page's error dialogs: the PIN is entered again from empty.
 */
public final class WrongPinListener implements View.OnClickListener {
    private final ConfirmWithPinPage page;

    public WrongPinListener(ConfirmWithPinPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        page.resetPin();
    }
}
