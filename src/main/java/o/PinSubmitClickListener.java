/*
 * Click handler that calls the static PinInputPage$11.resetPin with the PinInputPage$11 instance
 * captured at construction on every click; the view argument is not used.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.page.PinInputPage$11;

public final class PinSubmitClickListener implements View.OnClickListener {
    private final PinInputPage$11 listener;

    public PinSubmitClickListener(PinInputPage$11 listener) {
        super();
        this.listener = listener;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View v) {
        PinInputPage$11.resetPin(this.listener);
    }
}
