/*
 * Click handler that follows the wrapped PivoTosPage$3 object's this$0 field to its enclosing page
 * and passes that page to the static PivoTosPage.onTosClicked.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.page.PivoTosPage;
import fi.op.android.lompsa.page.PivoTosPage$3;

public final class TosClickListener implements View.OnClickListener {
    private final PivoTosPage$3 listener;

    public TosClickListener(PivoTosPage$3 listener) {
        super();
        this.listener = listener;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View v) {
        PivoTosPage.onTosClicked(this.listener.this$0);
    }
}
