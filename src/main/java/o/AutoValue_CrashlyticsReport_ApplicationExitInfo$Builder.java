package o;

import android.view.View;

/**
 * Finishes with false and stays on the screen, unlike the confirm listener.
 */
final class AutoValue_CrashlyticsReport_ApplicationExitInfo$Builder implements View.OnClickListener {
    private final DeclineHandler handler;

    @Override
    public final void onClick(View v) {
        handler.encoder.finish(false);
    }

    public AutoValue_CrashlyticsReport_ApplicationExitInfo$Builder(DeclineHandler handler) {
        this.handler = handler;
    }
}
