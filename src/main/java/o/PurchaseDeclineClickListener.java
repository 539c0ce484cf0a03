/*
 * Click listener that finishes the decline handler's encoder with false; unlike the confirm
 * listener, it does not navigate back.
 */
package o;

import android.view.View;

final class PurchaseDeclineClickListener implements View.OnClickListener {
    private final DeclineHandler handler;

    @Override
    public final void onClick(View v) {
        handler.encoder.finish(false);
    }

    public PurchaseDeclineClickListener(DeclineHandler handler) {
        this.handler = handler;
    }
}
