/*
 * Stateless click listener, shared through INSTANCE, that ignores the clicked view and calls the
 * status page's static click handler.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.page.SiirtoStatusPage;

public final class TransferStatusClickListener implements View.OnClickListener {

  public static final TransferStatusClickListener INSTANCE = new TransferStatusClickListener();

  @Override
  public final void onClick(View view) {
    SiirtoStatusPage.onStatusClick();
  }

}
