/*
 * Click listener that holds one WelcomePage$1 instance and, on each click, passes it to the static
 * WelcomePage$1.read; the clicked view is not used.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.page.WelcomePage$1;

public final class AutoValue_CrashlyticsReport_Session_OperatingSystem implements View.OnClickListener {

                                   /**
                                    * Set once by the constructor; every click acts on this same
                                    * instance, so one listener serves exactly one WelcomePage$1.
                                    */
                                   private final WelcomePage$1 page;

                                   public AutoValue_CrashlyticsReport_Session_OperatingSystem(final WelcomePage$1 page) {
                                     this.page = page;
                                   }

                                   @Override
                                   public final void onClick(final View view) {
                                      WelcomePage$1.read(page);
                                   }
}
