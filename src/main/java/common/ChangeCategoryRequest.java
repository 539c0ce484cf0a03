/*
 * Sends a ChangeCategoryBody through the changeCategory endpoint and returns the parsed response.
 * The body is held by reference and is read only when execute runs.
 */
package common;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;

/**
 * Moves a transaction to another category (ChangeCategoryPage).
 */
public final class ChangeCategoryRequest implements ApiClient.ApiRequest {
    private final ChangeCategoryBody body;

    public ChangeCategoryRequest(ChangeCategoryBody body) {
        this.body = body;
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.changeCategory(body)).body();
    }
}
