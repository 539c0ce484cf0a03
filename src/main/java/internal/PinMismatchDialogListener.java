package internal;

import android.view.View;

import fi.op.android.lompsa.page.PinInputPage;

/**
 * After the two new PINs did not match, PinInputPage starts the new PIN over from its first entry.
 */
public final class PinMismatchDialogListener implements View.OnClickListener {
    private final PinInputPage page;

    public PinMismatchDialogListener(PinInputPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        PinInputPage.setState(this.page, PinInputPage.PinState.PIN);
    }
}
