package o;

import android.view.View;

import fi.op.android.lompsa.page.ServiceConsentPage;

/**
 * Click listener that calls the static ServiceConsentPage.handleConsentClick with the page
 * captured at construction, on every click and regardless of which view was clicked.
 */
public final class ConsentClickListener implements View.OnClickListener {

      private final ServiceConsentPage page;

      public ConsentClickListener(final ServiceConsentPage page) {
        this.page = page;
      }

      @Override
      public final void onClick(final View view) {
            ServiceConsentPage.handleConsentClick(page);
      }
}
