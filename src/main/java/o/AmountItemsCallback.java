/*
 * Callback for ComponentDiscoveryService. It passes each result object, together with the amount
 * screen and untyped item list captured at construction, to the static
 * PaymentMainMenuFlowAmount.onItemsResult.
 */
package o;

import fi.op.android.lompsa.pagecontent.PaymentMainMenuFlowAmount;

import java.util.List;

public final class AmountItemsCallback implements ComponentDiscoveryService.ResultCallback {
    private final PaymentMainMenuFlowAmount amount;
    private final List items;

    public AmountItemsCallback(PaymentMainMenuFlowAmount amount, List items) {
        this.amount = amount;
        this.items = items;
    }

    @Override
    public final void onResult(Object obj) {
        PaymentMainMenuFlowAmount.onItemsResult(this.amount, this.items, obj);
    }
}
