/*
 * Click listener that reads the this$0 field of its captured WelcomePage$2 at click time and
 * passes that WelcomePage to the static WelcomePage.handleCloseClick.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.page.WelcomePage;
import fi.op.android.lompsa.page.WelcomePage$2;

public final class AutoValue_CrashlyticsReport_Session_User$1 implements View.OnClickListener {

      private final WelcomePage$2 page;

      public AutoValue_CrashlyticsReport_Session_User$1(final WelcomePage$2 page) {
         this.page = page;
      }

      @Override
      public final void onClick(final View view) {
            // this$0 is read on each click, not at construction.
            WelcomePage.handleCloseClick(page.this$0);
      }
}
