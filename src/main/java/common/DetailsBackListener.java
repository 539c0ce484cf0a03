package common;

import android.view.View;

import fi.op.android.lompsa.page.budget.ChangeCategoryPage;

/**
 * The back arrow of ChangeCategoryPage's subcategory panel: slides the panel away.
 */
public final class DetailsBackListener implements View.OnClickListener {
    private final ChangeCategoryPage page;

    public DetailsBackListener(ChangeCategoryPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        ChangeCategoryPage.hideReport(page);
    }
}
