package common;

import java.util.List;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;

import o.Category;
import o.CategoryListUtil;

/**
 * The icon of a transaction's category: the drawable that the loaded category list names for its
 * main category, else the icon of an unknown category.
 */
public final class CategoryIcons {

    private CategoryIcons() {
    }

    public static int iconFor(Transaction transaction) {
        List<Category> categories = CategoryListUtil.getCachedCategories();
        if (transaction.category != null && transaction.category.parentId != null && categories != null) {
            for (Category category : categories) {
                if (transaction.category.parentId.equals(category.uuid) && category.icon != null) {
                    int id = Pivo.getAppContext().getResources().getIdentifier(category.icon, "drawable",
                            Pivo.getAppContext().getPackageName());
                    if (id != 0) {
                        return id;
                    }
                }
            }
        }
        return R.drawable.tuntematon;
    }

    /** The icon of a month's category sum (the main view's spending bars): its icon's drawable. */
    public static int iconFor(CategorySpending spending) {
        if (spending.icon != null) {
            int id = Pivo.getAppContext().getResources().getIdentifier(spending.icon, "drawable",
                    Pivo.getAppContext().getPackageName());
            if (id != 0) {
                return id;
            }
        }
        return R.drawable.tuntematon;
    }
}
