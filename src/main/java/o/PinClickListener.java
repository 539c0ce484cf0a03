/*
 * Shared, stateless click listener whose every click resets the PIN input page's static flags.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.page.PinInputPage;

public final class PinClickListener implements View.OnClickListener {
    public static final PinClickListener INSTANCE = new PinClickListener();

    @Override
    public final void onClick(View view) {
        PinInputPage.resetPivoFlags();
    }
}
