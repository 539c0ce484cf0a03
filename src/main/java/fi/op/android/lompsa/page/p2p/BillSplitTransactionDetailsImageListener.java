package fi.op.android.lompsa.page.p2p;

import common.ImageLoadCallback;

/**
 * Image load success and failure leave the page unchanged.
 */
final class BillSplitTransactionDetailsImageListener implements ImageLoadCallback {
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
