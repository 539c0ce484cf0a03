/*
 * Bridges CategoryAdapter's click callback to ChangeCategoryPage: the listener keeps the page it
 * was made for and forwards each tapped category to the page's static changeCategory.
 */
package common;

import fi.op.android.lompsa.page.budget.ChangeCategoryPage;

import o.Category;

/**
 * A subcategory tapped on ChangeCategoryPage: moves the transaction there.
 */
public final class SubCategoryClickListener implements CategoryAdapter.Listener {
    private final ChangeCategoryPage page;

    public SubCategoryClickListener(ChangeCategoryPage page) {
        this.page = page;
    }

    @Override
    public void onCategoryClicked(Category category) {
        ChangeCategoryPage.changeCategory(page, category);
    }
}
