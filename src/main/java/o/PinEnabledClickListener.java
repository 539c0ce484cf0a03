/*
 * Click handler that carries a PinInputPage$11 instance and a boolean, both fixed at construction;
 * each click passes them to PinInputPage$11.restoreInput, so one class serves both flag values.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.page.PinInputPage$11;

public final class PinEnabledClickListener implements View.OnClickListener {
    private final boolean flag;
    private final PinInputPage$11 listener;

    public PinEnabledClickListener(PinInputPage$11 listener, boolean flag) {
        super();
        this.listener = listener;
        this.flag = flag;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View v) {
        PinInputPage$11.restoreInput(this.listener, this.flag);
    }
}
