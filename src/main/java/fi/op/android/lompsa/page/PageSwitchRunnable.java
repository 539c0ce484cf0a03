/*
 * Moves ApplyLimiittiPage's pager to a stored position when run; the page posts it 200 ms after a
 * step change or a back press.
 */
package fi.op.android.lompsa.page;

final class PageSwitchRunnable implements Runnable {
   final ApplyLimiittiPage page;
   final int position;

   PageSwitchRunnable(ApplyLimiittiPage page, int position) {
      this.page = page;
      this.position = position;
   }

   public final void run() {
      page.getViewPager().setCurrentItem(this.position);
   }
}
