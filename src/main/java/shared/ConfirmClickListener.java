/*
 * Click listener that, on any click, calls onConfirmed on the val$callback of the stored page
 * object and ignores the clicked view.
 */
package shared;

import android.view.View;

import fi.op.android.lompsa.page.ConfirmWithPinPage$4;

public final class ConfirmClickListener implements View.OnClickListener {
    private final ConfirmWithPinPage$4 listener;

    public ConfirmClickListener(ConfirmWithPinPage$4 page) {
        this.listener = page;
    }

    @Override
    public final void onClick(View view) {
        this.listener.val$callback.onConfirmed();
    }
}
