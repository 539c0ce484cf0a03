package o;

import android.view.View;

import fi.op.android.lompsa.page.WelcomePage;

/**
 * Click listener that calls the static WelcomePage.handleRetryClick with the WelcomePage captured
 * at construction on every click.
 */
public final class WelcomeRetryClickListener implements View.OnClickListener {

         private final WelcomePage page;

         public WelcomeRetryClickListener(final WelcomePage page) {
            this.page = page;
         }

         @Override
         public final void onClick(final View view) {
               WelcomePage.handleRetryClick(page);
         }
}
