package o;

import fi.op.android.lompsa.page.budget.ChangeCategoryPage;

public final class AutoValue_StaticSessionData_OsData implements InstallState.IconCompatParcelizer {

             private final ChangeCategoryPage page;

             public AutoValue_StaticSessionData_OsData(final ChangeCategoryPage page) {
                this.page = page;
             }

             @Override
             public final void read(final CategoryEvent report) {
                   // Forwards each CategoryEvent callback to ChangeCategoryPage.write together
                   // with the page fixed at construction.
                   ChangeCategoryPage.write(page, report);
             }
}
