/*
 * Click listener that finishes the handler's encoder with true and then navigates back.
 */
package o;

import android.view.View;

final class ExitInfoConfirmListener implements View.OnClickListener {
    private final PurchaseStatusHandler handler;

    @Override
    public final void onClick(View view) {
        // The encoder is finished before the navigation back runs.
        handler.encoder.finish(true);
        AutoValue_CrashlyticsReport_Session_Device.navigateBack();
    }

    public ExitInfoConfirmListener(PurchaseStatusHandler handler) {
        this.handler = handler;
    }
}
