package o;

import fi.op.android.lompsa.page.budget.ChangeCategoryPage;

/**
 * InstallState.IconCompatParcelizer implementation that forwards each CategoryEvent it receives to
 * the static ChangeCategoryPage.write, together with the ChangeCategoryPage captured at
 * construction.
 */
public final class CategoryEventListener implements InstallState.IconCompatParcelizer {

             private final ChangeCategoryPage page;

             public CategoryEventListener(final ChangeCategoryPage page) {
                this.page = page;
             }

             @Override
             public final void read(final CategoryEvent report) {
                   // The event is passed through unchanged.
                   ChangeCategoryPage.write(page, report);
             }
}
