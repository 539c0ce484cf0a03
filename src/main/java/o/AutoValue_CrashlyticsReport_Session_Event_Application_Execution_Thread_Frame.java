/*
 * Click listener that calls the static ServiceConsentPage.read on each click, passing the page and
 * the CrashlyticsCore$3 value captured at construction; the clicked view is not used.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.page.ServiceConsentPage;

public final class AutoValue_CrashlyticsReport_Session_Event_Application_Execution_Thread_Frame implements View.OnClickListener {

      private final ServiceConsentPage page;
      /**
       * Fixed at construction and passed unchanged to read on every click.
       */
      private final CrashlyticsCore$3 info;

      public AutoValue_CrashlyticsReport_Session_Event_Application_Execution_Thread_Frame(final ServiceConsentPage page, final CrashlyticsCore$3 info) {
        this.page = page;
        this.info = info;
      }

      @Override
      public final void onClick(final View view) {
            ServiceConsentPage.read(page, info);
      }
}
