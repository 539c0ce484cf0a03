/*
 * Click listener that, on each click, passes the WelcomePage in the this$0 field of its captured
 * WelcomePage$2 to the static WelcomePage.handleCloseClick, ignoring the view.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.page.WelcomePage;
import fi.op.android.lompsa.page.WelcomePage$2;

public final class AutoValue_StaticSessionData implements View.OnClickListener {

            private final WelcomePage$2 page;

            public AutoValue_StaticSessionData(final WelcomePage$2 page) {
              this.page = page;
            }

            @Override
            public final void onClick(final View view) {
                  WelcomePage.handleCloseClick(page.this$0);
            }
}
