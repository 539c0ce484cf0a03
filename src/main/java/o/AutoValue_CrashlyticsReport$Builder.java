package o;

import android.view.View;

/**
 * Stateless shared click listener that navigates back.
 */
final class AutoValue_CrashlyticsReport$Builder implements View.OnClickListener {
    public static final AutoValue_CrashlyticsReport$Builder INSTANCE = new AutoValue_CrashlyticsReport$Builder();

    @Override
    public final void onClick(View v) {
        AutoValue_CrashlyticsReport_Session_Device.navigateBack();
    }

    public AutoValue_CrashlyticsReport$Builder() {}
}
