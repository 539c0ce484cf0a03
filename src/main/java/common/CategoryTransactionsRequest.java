/*
 * Fetches one category's transactions for a time range. The category id and both range ends go to
 * the endpoint unchanged when execute runs, and the parsed body is returned.
 */
package common;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;

/**
 * Asks the transactions of one category between two dates (CategoryTransactionsPage).
 */
public final class CategoryTransactionsRequest implements ApiClient.ApiRequest {
    private final int categoryId;
    private final Long startDate;
    private final Long endDate;

    public CategoryTransactionsRequest(int categoryId, Long startDate, Long endDate) {
        this.categoryId = categoryId;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.getCategoryTransactions(categoryId, startDate, endDate)).body();
    }
}
