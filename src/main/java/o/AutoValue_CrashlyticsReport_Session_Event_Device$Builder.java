package o;

import android.view.View;

import fi.op.android.lompsa.page.WelcomePage;

/**
 * Click listener that sends every click to WelcomePage.handleStartClick for the captured page.
 */
public final class AutoValue_CrashlyticsReport_Session_Event_Device$Builder implements View.OnClickListener {

      private final WelcomePage page;

      public AutoValue_CrashlyticsReport_Session_Event_Device$Builder(final WelcomePage page) {
        this.page = page;
      }

      @Override
      public final void onClick(final View view) {
            WelcomePage.handleStartClick(page);
      }
}
