/*
 * Click listener that ignores the clicked view and forwards the callback's target view to
 * ViewHelper.handleClick. It does nothing while that target view is null.
 */
package app;

import android.view.View;

final class TargetViewClickListener implements View.OnClickListener {
    private final SessionReportCallback callback;

    public TargetViewClickListener(SessionReportCallback sessionReportCallback) {
        callback = sessionReportCallback;
    }

    @Override
    public final void onClick(View view) {
        SessionReportCallback sessionReportCallback = callback;
        // The target view is read at click time, so a view set after the listener was created is
        // still used.
        if (sessionReportCallback.target.view != null) {
            ViewHelper.handleClick((View) sessionReportCallback.target.view);
        }
    }
}
