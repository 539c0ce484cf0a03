/*
 * Bridges an API response to ServiceListLoader. On success it stores the response's service list
 * as the loader's result before calling the loader's onSuccess, so handlers see the new result.
 * Errors go to onFailure.
 */
package internal;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;
import o.ApiError;

final class ServiceListCallback implements ApiClient.Callback {
    final ServiceListLoader parent;

    ServiceListCallback(ServiceListLoader loader) {
        this.parent = loader;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        this.parent.result = ((ServicesResponse) response).services;
        this.parent.onSuccess(response);
    }

    @Override
    public void onError(ApiError volleyError) {
        this.parent.onFailure(volleyError);
    }

    @Override
    public void onComplete() {
    }
}
