/*
 * On click, reaches the PaymentFlowBuilder through its receiver, sets the pending selection to
 * null, then closes the builder's panel.
 */
package app;

import android.view.View;

final class ClearBuilderListener implements View.OnClickListener {
    private final PaymentFlowBuilder$2 receiver;

    @Override
    public final void onClick(View view) {
        PaymentFlowBuilder builder = this.receiver.builder;
        builder.pendingSelection = null;
        builder.panel.close();
    }

    public ClearBuilderListener(PaymentFlowBuilder$2 receiver) {
        this.receiver = receiver;
    }
}
