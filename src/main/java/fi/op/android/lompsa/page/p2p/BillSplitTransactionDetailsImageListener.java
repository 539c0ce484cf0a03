/*
 * Load callback for the page's payment image; its success and error handlers both do nothing, so
 * the load outcome never changes the page.
 */
package fi.op.android.lompsa.page.p2p;

import o.ImageCallback;

final class BillSplitTransactionDetailsImageListener extends ImageCallback {
    final BillSplitTransactionDetailsPage page;

    BillSplitTransactionDetailsImageListener(BillSplitTransactionDetailsPage billSplitTransactionDetailsPage) {
        page = billSplitTransactionDetailsPage;
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onError(Exception error) {
    }
}
