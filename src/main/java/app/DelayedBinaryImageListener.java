/*
 * Each click posts a new DelayedActionRunnable for the target, run 600 ms later on the Looper of
 * the thread handling the click.
 */
package app;

import android.os.Handler;
import android.view.View;

final class DelayedBinaryImageListener implements View.OnClickListener {
    private final PaymentFlowBuilder$8 target;

    @Override
    public final void onClick(View view) {
        PaymentFlowBuilder$8 target = this.target;
        // Nothing cancels earlier posts, so repeated clicks each schedule a run.
        new Handler().postDelayed(new DelayedActionRunnable(target), 600);
    }

    public DelayedBinaryImageListener(PaymentFlowBuilder$8 target) {
        this.target = target;
    }
}
