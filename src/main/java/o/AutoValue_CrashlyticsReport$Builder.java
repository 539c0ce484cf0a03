package o;

import android.view.View;
import common.PageNavigator;

/**
 * Stateless shared click listener that navigates back.
 */
final class AutoValue_CrashlyticsReport$Builder implements View.OnClickListener {
    public static final AutoValue_CrashlyticsReport$Builder INSTANCE = new AutoValue_CrashlyticsReport$Builder();

    @Override
    public final void onClick(View v) {
        PageNavigator.goBack();
    }

    public AutoValue_CrashlyticsReport$Builder() {}
}
