/*
 * Shared stateless click handler: every click calls BillSplitReceiptItem.onReceiptClicked,
 * whichever view was clicked.
 */
package o;

import android.view.View;

import fi.op.android.lompsa.adapter.listitem.BillSplitReceiptItem;

public final class ReceiptClickListener implements View.OnClickListener {
    public static final ReceiptClickListener INSTANCE = new ReceiptClickListener();

    @Override
    public final void onClick(View view) {
        BillSplitReceiptItem.onReceiptClicked();
    }
}
