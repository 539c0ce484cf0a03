/*
 * Runnable that holds a QR code page and sorted session ids, and passes both to
 * QRCodePage.applySessions when run.
 */
package o;

import fi.op.android.lompsa.page.qrcode.QRCodePage;

public final class PageUpdateTask
  implements Runnable
{
  private final QRCodePage page;
  private final SortedSessionIds sessionIds;
  
  public PageUpdateTask(QRCodePage page, SortedSessionIds sessionIds)
  {
    this.page = page;
    this.sessionIds = sessionIds;
  }
  
  @Override
  public final void run()
  {
    QRCodePage.applySessions(this.page, this.sessionIds);
  }
}
