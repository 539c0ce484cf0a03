package o;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;

/**
 * Asks the budget's categories: main categories with their subcategories (CategoryListUtil).
 */
public final class CategoryListRequest implements ApiClient.ApiRequest {

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.getCategories()).body();
    }
}
