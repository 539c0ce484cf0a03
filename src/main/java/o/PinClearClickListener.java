/*
 * Stateless click handler, shared through INSTANCE, that calls the static PinInputPage.resetPivo
 * on every click, whichever view was clicked.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.page.PinInputPage;

public final class PinClearClickListener implements View.OnClickListener {
    public static final PinClearClickListener INSTANCE = new PinClearClickListener();

    @Override  // android.view.View$OnClickListener
    public final void onClick(View v) {
        PinInputPage.resetPivo();
    }
}
