package common;

import java.util.List;

/**
 * A month of the budget (BudgetService): its start and end (epoch ms) and the spending per
 * category.
 */
public class CategoryMonth {
    public Summary summary;

    public static class Summary {
        public Long startDate;
        public Long endDate;
        public List<CategorySpending> categories;
    }
}
