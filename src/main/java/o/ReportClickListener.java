/*
 * Click listener that holds an encoder and a ConnectionChecker. On any click it passes both to
 * AutoValue_CrashlyticsReport_CustomAttribute$Builder.access$3600 and ignores the clicked view
 * itself.
 */
package o;

import android.view.View;

final class ReportClickListener implements View.OnClickListener {
    private final AutoCrashlyticsReportEncoder$CrashlyticsReportFilesPayloadFileEncoder encoder;
    private final ConnectionChecker connectionChecker;

    public ReportClickListener(final AutoCrashlyticsReportEncoder$CrashlyticsReportFilesPayloadFileEncoder encoder, final ConnectionChecker connectionChecker) {
        this.encoder = encoder;
        this.connectionChecker = connectionChecker;
    }

    @Override
    public final void onClick(final View view) {
        AutoValue_CrashlyticsReport_CustomAttribute$Builder.access$3600(this.encoder, this.connectionChecker);
    }
}
