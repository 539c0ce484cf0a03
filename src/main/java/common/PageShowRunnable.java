package common;

import fi.op.android.lompsa.page.budget.CategoryTransactionReceiptPage;

/**
 * Fills a shown receipt page's views from its transaction (posted by onPageShown).
 */
public final class PageShowRunnable implements Runnable {
    private final CategoryTransactionReceiptPage page;

    public PageShowRunnable(CategoryTransactionReceiptPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        CategoryTransactionReceiptPage.updateViews(page);
    }
}
