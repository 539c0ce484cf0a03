package internal;

import android.view.View;

import fi.op.android.lompsa.page.PinInputPage;

/**
 * Forgot-PIN text on PinInputPage's login view: starts the PIN reset.
 */
public final class ForgotPinClickListener implements View.OnClickListener {
    private final PinInputPage page;

    public ForgotPinClickListener(PinInputPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        PinInputPage.onForgotPinClicked(this.page);
    }
}
