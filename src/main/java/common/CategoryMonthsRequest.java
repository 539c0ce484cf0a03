package common;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;

/**
 * Asks the budget's monthly spending per category for the latest months (BudgetService).
 */
public final class CategoryMonthsRequest implements ApiClient.ApiRequest {
    private final int count;

    public CategoryMonthsRequest(int count) {
        this.count = count;
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.getCategoryMonths(count)).body();
    }
}
