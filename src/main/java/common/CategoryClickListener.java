/*
 * Links CategoryAdapter taps to ChangeCategoryPage. Each tapped category goes to the page's static
 * showReport, along with the page held since construction.
 */
package common;

import fi.op.android.lompsa.page.budget.ChangeCategoryPage;

import o.Category;

/**
 * A main category tapped on ChangeCategoryPage: shows its subcategories.
 */
public final class CategoryClickListener implements CategoryAdapter.Listener {
    private final ChangeCategoryPage page;

    public CategoryClickListener(ChangeCategoryPage page) {
        this.page = page;
    }

    @Override
    public void onCategoryClicked(Category category) {
        ChangeCategoryPage.showReport(page, category);
    }
}
