package common;

import android.view.View;

import fi.op.android.lompsa.page.budget.CategoryTransactionReceiptPage;

/**
 * Every click is handed to CategoryTransactionReceiptPage.openCategoryChange with the page given at
 * construction; the clicked view is ignored.
 */
public final class ReceiptPageClickListener implements View.OnClickListener {
    private final CategoryTransactionReceiptPage page;

    public ReceiptPageClickListener(CategoryTransactionReceiptPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        CategoryTransactionReceiptPage.openCategoryChange(this.page);
    }
}
