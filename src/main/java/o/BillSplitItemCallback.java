/*
 * Passes each callback result unchanged to BillSplitItem.applyValue, together with the bill split
 * item given at construction.
 */
package o;

import fi.op.android.lompsa.adapter.listitem.BillSplitItem;

public final class BillSplitItemCallback implements ItemCallbacks.Callback {
    private final BillSplitItem billSplitItem;

    public BillSplitItemCallback(BillSplitItem billSplitItem) {
        this.billSplitItem = billSplitItem;
    }

    @Override
    public final void onResult(Object obj) {
        BillSplitItem.applyValue(this.billSplitItem, obj);
    }
}
