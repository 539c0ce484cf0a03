/*
 * On click, clears a field of the encoder reached through the handler's
 * val$RemoteActionCompatParcelizer, then calls RatingCompat() on the encoder's RatingCompat member
 * when that member is non-null.
 */
package o;

import android.view.View;

final class ResetOnClickListener implements View.OnClickListener {
    private final AutoCrashlyticsReportEncoder$CrashlyticsReportSessionEncoder$6 handler;

    public ResetOnClickListener(AutoCrashlyticsReportEncoder$CrashlyticsReportSessionEncoder$6 handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(View view) {
        AutoCrashlyticsReportEncoder$CrashlyticsReportSessionEncoder encoder = this.handler.val$RemoteActionCompatParcelizer;
        encoder.MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver = null;
        // A null RatingCompat member only skips the call; the field is still cleared.
        if (encoder.RatingCompat != null) {
            encoder.RatingCompat.RatingCompat();
        }
    }
}
