package common;

import o.ApiError;

/**
 * Posted by BudgetService for each month it has loaded (key 0 = the current month), or once with
 * the error when loading failed.
 */
public class CategoryMonthFetchedEvent {
    public final ApiError error;
    public final int monthKey;

    public CategoryMonthFetchedEvent(ApiError error, int monthKey) {
        this.error = error;
        this.monthKey = monthKey;
    }
}
