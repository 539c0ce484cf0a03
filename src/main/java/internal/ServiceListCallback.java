package internal;

import fi.op.android.lompsa.data.BaseResponse;

final class ServiceListCallback implements Callbacks.DataCallback {
    final ServiceListLoader parent;

    ServiceListCallback(ServiceListLoader loader) {
        this.parent = loader;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // The list is stored before delivering, so anything run by deliverResult already reads the
        // new services.
        this.parent.data = ((ServicesResponse) response).services;
        this.parent.deliverResult(response);
    }

    @Override
    public void onError(RequestError volleyError) {
        // On error the previous list is kept.
        this.parent.deliverError(volleyError);
    }

    @Override
    public void onComplete() {
    }
}
