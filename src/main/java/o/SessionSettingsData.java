/*
 * Runnable that calls the static PaymentMainMenuFlowAmount.runPostedTask with the amount screen
 * captured at construction each time it runs.
 */
package o;

import fi.op.android.lompsa.pagecontent.PaymentMainMenuFlowAmount;

public final class SessionSettingsData implements Runnable {
    private final PaymentMainMenuFlowAmount amount;

    public SessionSettingsData(PaymentMainMenuFlowAmount amount) {
        this.amount = amount;
    }

    @Override
    public final void run() {
        PaymentMainMenuFlowAmount.runPostedTask(this.amount);
    }
}
