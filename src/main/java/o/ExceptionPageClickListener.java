/*
 * Click handler that finishes a page: it follows the wrapped PivoChangePinPage$1 object's this$0
 * field to its enclosing page and calls finishPage on it.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.page.PivoChangePinPage$1;

public final class ExceptionPageClickListener implements View.OnClickListener {
    private final PivoChangePinPage$1 listener;

    public ExceptionPageClickListener(PivoChangePinPage$1 listener) {
        super();
        this.listener = listener;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View v) {
        this.listener.this$0.finishPage();
    }
}
