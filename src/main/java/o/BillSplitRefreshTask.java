/*
 * Runnable that, when run, reloads the given bill split transaction details page through its
 * static load accessor.
 */
package o;

import fi.op.android.lompsa.page.p2p.BillSplitTransactionDetailsPage;

public final class BillSplitRefreshTask implements Runnable {

   private final BillSplitTransactionDetailsPage page;


   public BillSplitRefreshTask(BillSplitTransactionDetailsPage page) {
      this.page = page;
   }

   @Override
   public final void run() {
      // The page reference comes from construction, so the reload targets whichever page created
      // this task.
      BillSplitTransactionDetailsPage.access$load(this.page);
   }
}
