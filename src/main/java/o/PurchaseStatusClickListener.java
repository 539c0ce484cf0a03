/*
 * Click listener that passes the handler's encoder, together with a confirmed flag fixed at
 * construction, to a static method of the session encoder class.
 */
package o;

import android.view.View;

final class PurchaseStatusClickListener implements View.OnClickListener {
    private final PurchaseStatusHandler handler;
    /**
     * Set once in the constructor and sent unchanged on every click.
     */
    private final boolean confirmed;

    @Override
    public final void onClick(View v) {
        AutoCrashlyticsReportEncoder$CrashlyticsReportSessionEncoder.access$2200(
                handler.encoder, confirmed);
    }

    public PurchaseStatusClickListener(PurchaseStatusHandler handler, boolean confirmed) {
        this.handler = handler;
        this.confirmed = confirmed;
    }
}
