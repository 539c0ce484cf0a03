package o;

import android.view.View;

import fi.op.android.lompsa.app.Pivo;

/**
 * Stateless click listener shared through INSTANCE; each click calls finish on whatever
 * Pivo.getMainActivity() returns at that moment.
 */
public final class FinishActivityClickListener implements View.OnClickListener {

      @Override
      public final void onClick(final View view) {
            // The activity is looked up on each click, not cached.
            Pivo.getMainActivity().finish();
      }

      public static final FinishActivityClickListener INSTANCE = new FinishActivityClickListener();
}
