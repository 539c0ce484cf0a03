/*
 * Click handler that forwards each click to the static PinInputPage$5.onCancel with the
 * PinInputPage$5 instance captured at construction; the clicked view is unused.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.page.PinInputPage$5;

public final class PinCancelClickListener implements View.OnClickListener {
    private final PinInputPage$5 listener;

    public PinCancelClickListener(PinInputPage$5 listener) {
        super();
        this.listener = listener;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View v) {
        PinInputPage$5.onCancel(this.listener);
    }
}
