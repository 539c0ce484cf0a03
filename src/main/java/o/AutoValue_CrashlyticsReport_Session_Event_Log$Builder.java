package o;

import android.view.View;

import fi.op.android.lompsa.page.WelcomePage;

/**
 * Click listener that delegates to WelcomePage.handleInfoClick for the page captured at
 * construction, so each instance stays bound to one page.
 */
public final class AutoValue_CrashlyticsReport_Session_Event_Log$Builder implements View.OnClickListener {

                                private final WelcomePage page;

                                public AutoValue_CrashlyticsReport_Session_Event_Log$Builder(final WelcomePage page) {
                                  this.page = page;
                                }

                                @Override
                                public final void onClick(final View view) {
                                      WelcomePage.handleInfoClick(page);
                                }
}
