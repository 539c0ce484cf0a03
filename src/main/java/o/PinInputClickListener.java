/*
 * Shared click listener whose only action is calling PinInputPage.clearPivo, whichever view was
 * clicked.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.page.PinInputPage;

public final class PinInputClickListener implements View.OnClickListener {
  public static final PinInputClickListener INSTANCE = new PinInputClickListener();

  @Override
  public final void onClick(View view) {
    PinInputPage.clearPivo();
  }
}
