/*
 * Runnable that clears the controller's contact enabled flag and refreshes it.
 */
package o;

final class DelayedEnableTask implements Runnable {

   final PaymentMainMenuFlowController builder;

   DelayedEnableTask(PaymentMainMenuFlowController builder) {
      this.builder = builder;
   }

   @Override
   public final void run() {
      this.builder.contact.enabled = false;
      this.builder.contact.refresh();
   }
}
