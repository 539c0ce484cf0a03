/*
 * On click, schedules a PaymentRunnable 600 ms later on a new Handler bound to the clicking
 * thread's Looper, so the page opens after a short delay.
 */
package app;

import android.os.Handler;
import android.view.View;

final class DelayedPaymentFlowListener implements View.OnClickListener {
    private final PaymentFlowBuilder$8 target;

    @Override
    public final void onClick(View view) {
        PaymentFlowBuilder$8 target = this.target;
        // Each click posts its own runnable; none is cancelled.
        new Handler().postDelayed(new PaymentRunnable(target), 600);
    }

    public DelayedPaymentFlowListener(PaymentFlowBuilder$8 target) {
        this.target = target;
    }
}
