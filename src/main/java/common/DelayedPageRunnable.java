package common;

import fi.op.android.lompsa.page.budget.CategoryTransactionReceiptPage;

/**
 * Shows the receipt page's back arrow once the page has slid in over the monthly page.
 */
public final class DelayedPageRunnable implements Runnable {
    private final CategoryTransactionReceiptPage page;

    public DelayedPageRunnable(CategoryTransactionReceiptPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        CategoryTransactionReceiptPage.showHeaderPrev(page);
    }
}
