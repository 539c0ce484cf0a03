package o;

import android.view.View;

import fi.op.android.lompsa.page.WelcomePage;

/**
 * Click listener that forwards every click to WelcomePage.handleRetryClick for the captured page;
 * the view is ignored.
 */
public final class AutoValue_CrashlyticsReport_Session_OperatingSystem$1 implements View.OnClickListener {

         private final WelcomePage page;

         public AutoValue_CrashlyticsReport_Session_OperatingSystem$1(final WelcomePage page) {
            this.page = page;
         }

         @Override
         public final void onClick(final View view) {
               WelcomePage.handleRetryClick(page);
         }
}
