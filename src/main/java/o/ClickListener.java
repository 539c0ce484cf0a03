/*
 * On each click, casts the RatingCompat object held under the shared callback's val$read to View
 * and passes it to AutoValue_CrashlyticsReport_Session_Device.read; a null value means the click
 * does nothing.
 */
package o;

import android.view.View;

final class ClickListener implements View.OnClickListener {
    private final AutoCrashlyticsReportEncoder$CrashlyticsReportSessionEncoder$1 clickState;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.clickState.val$read.RatingCompat != null) {
            AutoValue_CrashlyticsReport_Session_Device.read((View) this.clickState.val$read.RatingCompat);
        }
    }

    public ClickListener(AutoCrashlyticsReportEncoder$CrashlyticsReportSessionEncoder$1 sessionReportCallback) {
        this.clickState = sessionReportCallback;
    }
}
