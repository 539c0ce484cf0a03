/*
 * On click, clears the pending request of the handler's purchase session, then calls the session
 * callback's onCleared if a callback is set.
 */
package o;

import android.view.View;

final class ClearSessionClickListener implements View.OnClickListener {
    private final PurchaseStatusHandler handler;

    public ClearSessionClickListener(PurchaseStatusHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        PurchaseSession sessionEncoder = this.handler.encoder;
        sessionEncoder.pendingRequest = null;

        if (sessionEncoder.callback != null) {
            sessionEncoder.callback.onCleared();
        }
    }
}
