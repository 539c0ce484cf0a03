/*
 * Click listener that passes its captured WelcomePage to the static WelcomePage.setContentView on
 * each click, ignoring the clicked view.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.page.WelcomePage;

public final class AutoValue_CrashlyticsReport_Session_Event_Log implements View.OnClickListener {

      private final WelcomePage page;

      public AutoValue_CrashlyticsReport_Session_Event_Log(final WelcomePage page) {
        this.page = page;
      }

      @Override
      public final void onClick(final View view) {
            WelcomePage.setContentView(page);
      }
}
