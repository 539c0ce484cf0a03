/*
 * Click handler that passes the PinInputPage and boolean flag captured at construction to
 * PinInputPage.handlePinResult; one class serves both flag values and ignores the clicked view.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.page.PinInputPage;

public final class PinFlagClickListener implements View.OnClickListener {
    private final boolean flag;
    private final PinInputPage page;

    public PinFlagClickListener(PinInputPage page, boolean flag) {
        super();
        this.page = page;
        this.flag = flag;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View v) {
        PinInputPage.handlePinResult(this.page, this.flag);
    }
}
