/*
 * Click handler with no state, reused through INSTANCE, that ignores the clicked view and routes
 * an info tap to the bill-split details page's static handler.
 */
package core;

import android.view.View;

import fi.op.android.lompsa.page.p2p.BillSplitTransactionDetailsPage;

public final class BillSplitInfoClickListener implements View.OnClickListener {
    public static final BillSplitInfoClickListener INSTANCE = new BillSplitInfoClickListener();

    public BillSplitInfoClickListener() {
    }

    @Override
    public void onClick(View view) {
        BillSplitTransactionDetailsPage.onInfoClick();
    }
}
