package common;

import java.util.HashMap;
import java.util.List;

import fi.op.android.lompsa.data.BaseResponse;

import o.ApiError;
import o.BaseModel;
import o.EventBus;

/**
 * The budget: spending per category in the latest months, keyed by months back (0 = the current
 * month). start(count) loads count months (null: MONTHS); each loaded month is announced with a
 * CategoryMonthFetchedEvent.
 */
public class BudgetService extends BaseModel<Integer, HashMap<Integer, CategoryMonth>> {

    /** Category id of the spending not yet given a category. */
    public static final Integer UNCATEGORIZED_ID = 0;
    /** Months loaded when no count is given. */
    static final int MONTHS = 12;

    /** True while the last load was of the current month alone (loadMonth(1)). */
    public boolean currentMonthOnly;

    @Override
    protected void process(Integer count) {
        currentMonthOnly = count != null && count == 1;
        send(new CategoryMonthsRequest(count != null ? count : MONTHS));
    }

    @Override
    protected void handleResponse(BaseResponse response) {
        // A load of fewer months (loadMonth) replaces those months and keeps the others.
        if (result == null) {
            result = new HashMap<>();
        }
        List<CategoryMonth> list = ((CategoryMonthsResponse) response).months;
        for (int i = 0; list != null && i < list.size(); i++) {
            result.put(i, list.get(i));
        }
        for (int key = 0; list != null && key < list.size(); key++) {
            EventBus.post(new CategoryMonthFetchedEvent(null, key));
        }
    }

    @Override
    protected void handleError(ApiError error) {
        EventBus.post(new CategoryMonthFetchedEvent(error, -1));
    }

    @Override
    protected void reset() {
        result = null;
    }

    public final HashMap<Integer, CategoryMonth> getCategoryMonths() {
        return result;
    }

    /** Loads the latest count months again (1: the current month). */
    public final void loadMonth(int count) {
        start(count);
    }

    /** A transaction moved to the category (sent by ChangeCategoryPage): the spending is loaded again. */
    public final void changeCategory(Transaction transaction, int categoryId) {
        start(null);
    }
}
