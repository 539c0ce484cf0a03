package o;

import android.view.View;

import fi.op.android.lompsa.page.WelcomePage;

/**
 * Click listener that sends every click to WelcomePage.handleSkipClick with the page captured at
 * construction.
 */
public final class AutoValue_CrashlyticsReport_Session_OperatingSystem$Builder implements View.OnClickListener {

              private final WelcomePage page;

              public AutoValue_CrashlyticsReport_Session_OperatingSystem$Builder(final WelcomePage page) {
                this.page = page;
              }

              @Override
              public final void onClick(final View view) {
                    WelcomePage.handleSkipClick(page);
              }
}
