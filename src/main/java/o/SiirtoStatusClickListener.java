package o;

import android.view.View;

import fi.op.android.lompsa.page.SiirtoStatusPage;

/**
 * Stateless click listener shared through INSTANCE; each click calls the static
 * SiirtoStatusPage.handleStatusClick with no page or view argument.
 */
public final class SiirtoStatusClickListener implements View.OnClickListener {

      @Override
      public final void onClick(final View view) {
            SiirtoStatusPage.handleStatusClick();
      }

      public static final SiirtoStatusClickListener INSTANCE = new SiirtoStatusClickListener();
}
