/*
 * Click listener that clears the session encoder's pending result and then asks its presenter, if
 * there is one, to refresh.
 */
package o;

import android.view.View;

final class SessionResetClickListener implements View.OnClickListener {
    private final SessionReportCallback callback;

    @Override
    public final void onClick(View view) {
        AutoCrashlyticsReportEncoder$CrashlyticsReportSessionEncoder session = callback.encoder;
        // Cleared before the refresh, so the presenter no longer sees the old result.
        session.pendingResult = null;

        if (session.presenter != null) {
            session.presenter.refresh();
        }
    }

    public SessionResetClickListener(SessionReportCallback callback) {
        this.callback = callback;
    }
}
