/*
 * Click listener that fades out the given view if it is visible, then clears the controller's
 * contact enabled flag half a second later via DelayedEnableTask.
 */
package o;

import android.os.Handler;
import android.view.View;

final class DelayedHideClickListener implements View.OnClickListener {

   private final PaymentMainMenuFlowController builder;
   private final View target;


   /**
    * The 500 ms delay is scheduled whether or not the target was visible, so the disable always
    * happens.
    */
   @Override
   public final void onClick(View view) {
      PaymentMainMenuFlowController builder = this.builder;
      View target = this.target;
      // Zero is View.VISIBLE; a hidden or gone view is not animated again.
      if(target.getVisibility() == 0) {
         ViewTransitions.Mode mode = ViewTransitions.Mode.IN_PLACE;
         ViewTransitions.animate(target, mode, mode, ViewTransitions.Effect.HIDE_FADING);
      }

      (new Handler()).postDelayed(new DelayedEnableTask(builder), 500L);
   }

   public DelayedHideClickListener(PaymentMainMenuFlowController builder, View target) {
      this.builder = builder;
      this.target = target;
   }
}
