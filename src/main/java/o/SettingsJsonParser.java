/*
 * Runnable whose run only calls the static PaymentMainMenuFlowAmount.runDeferredTask with the
 * amount screen captured at construction.
 */
package o;

import fi.op.android.lompsa.pagecontent.PaymentMainMenuFlowAmount;

public final class SettingsJsonParser implements Runnable {
    private final PaymentMainMenuFlowAmount amount;

    public SettingsJsonParser(PaymentMainMenuFlowAmount amount) {
        this.amount = amount;
    }

    @Override
    public final void run() {
        PaymentMainMenuFlowAmount.runDeferredTask(this.amount);
    }
}
