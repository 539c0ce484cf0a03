/*
 * Click listener that, on each click, takes the WelcomePage held in this$0 of its captured
 * WelcomePage$2 and hands it to WelcomePage.handleCloseClick.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.page.WelcomePage;
import fi.op.android.lompsa.page.WelcomePage$2;

public final class AutoValue_CrashlyticsReport_Session_User implements View.OnClickListener {

           private final WelcomePage$2 page;

           public AutoValue_CrashlyticsReport_Session_User(final WelcomePage$2 page) {
              this.page = page;
           }

           @Override
           public final void onClick(final View view) {
                 // The clicked view is not used; only the captured page decides which WelcomePage
                 // is closed.
                 WelcomePage.handleCloseClick(page.this$0);
           }
}
