package o;

import android.view.View;

import fi.op.android.lompsa.page.ServiceConsentPage;

/**
 * Click listener that hands every click to ServiceConsentPage.handleConsentClick for the captured
 * page, whichever view fired it.
 */
public final class AutoValue_CrashlyticsReport_Session_Event_Application_Execution_Thread$Builder implements View.OnClickListener {

      private final ServiceConsentPage page;

      public AutoValue_CrashlyticsReport_Session_Event_Application_Execution_Thread$Builder(final ServiceConsentPage page) {
        this.page = page;
      }

      @Override
      public final void onClick(final View view) {
            ServiceConsentPage.handleConsentClick(page);
      }
}
