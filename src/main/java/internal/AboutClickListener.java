package internal;

import android.view.View;

import fi.op.android.lompsa.page.PinInputPage;

/**
 * Close icon on PinInputPage's forgot-PIN view: leaves the reset and returns to PIN login.
 */
public final class AboutClickListener implements View.OnClickListener {
    private final PinInputPage page;

    public AboutClickListener(PinInputPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        PinInputPage.showPinLogin(this.page);
    }
}
