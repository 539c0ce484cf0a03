package o;

import android.view.View;

/**
 * The OK button of the sign-in error dialog: the dialog closes itself, nothing more is done.
 */
public final class AnalyticsEventLogger implements View.OnClickListener {
    public static final AnalyticsEventLogger instance = new AnalyticsEventLogger();

    private AnalyticsEventLogger() {
    }

    @Override
    public final void onClick(View view) {
    }
}
