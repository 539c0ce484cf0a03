/*
 * Posted by ApplyLimiittiPage.goToStep3: it switches the pager to the stored step, then hands the
 * stored value to that step's setupUI.
 */
package fi.op.android.lompsa.page;

import fi.op.android.lompsa.pagecontent.ApplyLimiittiStep3Fragment;

final class GoToStep3Runnable implements Runnable {
   final ApplyLimiittiPage page;
   final int step;
   final int value;

   GoToStep3Runnable(ApplyLimiittiPage page, int step, int value) {
      this.page = page;
      this.step = step;
      this.value = value;
   }

   public final void run() {
      page.getViewPager().setCurrentItem(this.step);
      // The pager's current item is read after the switch, so the cast holds only when step is 2,
      // the position where the adapter creates ApplyLimiittiStep3Fragment.
      ApplyLimiittiStep3Fragment step3 = (ApplyLimiittiStep3Fragment) page.getViewPager().getAdapter().instantiateItem(page.getViewPager(), page.getCurrentStep());
      step3.setupUI(this.value);
   }
}
