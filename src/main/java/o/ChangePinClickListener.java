/*
 * Forwards a click to handleChangePinClick on the page reached through the stored object's this$0
 * field, ignoring the clicked view.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.page.PivoChangePinPage$1;

public final class ChangePinClickListener implements View.OnClickListener {
    private final PivoChangePinPage$1 page;

    public ChangePinClickListener(PivoChangePinPage$1 page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        page.this$0.handleChangePinClick();
    }
}
