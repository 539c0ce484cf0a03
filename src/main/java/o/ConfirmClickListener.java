/*
 * Click handler that follows the wrapped ConfirmWithPinPage$5 object's this$0 field to its
 * enclosing page and calls onConfirmed on it; the clicked view is not used.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.page.ConfirmWithPinPage$5;

public final class ConfirmClickListener implements View.OnClickListener {
    private final ConfirmWithPinPage$5 listener;

    @Override  // android.view.View$OnClickListener
    public final void onClick(View v) {
        this.listener.this$0.onConfirmed();
    }

    public ConfirmClickListener(ConfirmWithPinPage$5 listener) {
        super();
        this.listener = listener;
    }
}
