/*
 * Passes each callback result unchanged to BillSplitReceiptItem.applyReceiptValue, together with
 * the receipt item given at construction.
 */
package o;

import fi.op.android.lompsa.adapter.listitem.BillSplitReceiptItem;

public final class ReceiptItemCallback implements ItemCallbacks.Callback {
    private final BillSplitReceiptItem receiptItem;

    public ReceiptItemCallback(BillSplitReceiptItem receiptItem) {
        this.receiptItem = receiptItem;
    }

    @Override
    public final void onResult(Object obj) {
        BillSplitReceiptItem.applyReceiptValue(this.receiptItem, obj);
    }
}
