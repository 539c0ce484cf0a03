/*
 * Wraps a QRCodePage so that running this Runnable calls the page's onBackClicked, letting the
 * back action be handed off as a task.
 */
package common;

import fi.op.android.lompsa.page.qrcode.QRCodePage;

public final class BackClickRunnable
	implements Runnable
{

  private final QRCodePage page;


  public BackClickRunnable(QRCodePage page)
  {
    this.page = page;
  }

  @Override
  public final void run()
  {
    page.onBackClicked();
  }


}
