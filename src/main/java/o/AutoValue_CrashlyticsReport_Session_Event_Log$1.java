package o;

import android.view.View;

import fi.op.android.lompsa.page.WelcomePage;

/**
 * Click listener that delegates to WelcomePage.handleHelpClick for the page given at construction;
 * the clicked view is unused.
 */
public final class AutoValue_CrashlyticsReport_Session_Event_Log$1 implements View.OnClickListener {

              private final WelcomePage page;

              public AutoValue_CrashlyticsReport_Session_Event_Log$1(final WelcomePage page) {
                this.page = page;
              }

              @Override
              public final void onClick(final View view) {
                    WelcomePage.handleHelpClick(page);
              }
}
