/*
 * Click listener that moves the welcome flow to Step.PHONENUMBER_ENTRY by passing the WelcomePage
 * in this$0 of its captured WelcomePage$15 to WelcomePage.showStep.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.page.WelcomePage;
import fi.op.android.lompsa.page.WelcomePage$15;

public final class PhoneNumberStepClickListener implements View.OnClickListener {

              private final WelcomePage$15 page;

              public PhoneNumberStepClickListener(final WelcomePage$15 page) {
                this.page = page;
              }

              @Override
              public final void onClick(final View view) {
                    // The target step is fixed; the clicked view does not affect it.
                    WelcomePage.showStep(page.this$0, WelcomePage.Step.PHONENUMBER_ENTRY);
              }
}
