/*
 * Click handler that forwards each click to the static PinInputPage$5.onTick, passing the
 * PinInputPage$5 instance captured at construction; the clicked view is ignored.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.page.PinInputPage$5;

public final class ExecutionPageClickListener implements View.OnClickListener {
    private final PinInputPage$5 listener;

    public ExecutionPageClickListener(PinInputPage$5 listener) {
        super();
        this.listener = listener;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View v) {
        PinInputPage$5.onTick(this.listener);
    }
}
