/*
 * Click handler bound to one bill-split details page. Any click calls the page's static
 * main-button handler with that page, whatever view the click came from.
 */
package core;

import android.view.View;

import fi.op.android.lompsa.page.p2p.BillSplitTransactionDetailsPage;

public final class BillSplitMainButtonClickListener implements View.OnClickListener {
    private final BillSplitTransactionDetailsPage page;

    public BillSplitMainButtonClickListener(BillSplitTransactionDetailsPage billSplitTransactionDetailsPage) {
        this.page = billSplitTransactionDetailsPage;
    }

    @Override
    public void onClick(View view) {
        BillSplitTransactionDetailsPage.onMainButtonClick(this.page);
    }
}
