/*
 * Handles NotificationCountTask's result: a success writes the count into the service and starts
 * it again; errors and completion do nothing.
 */
package core;

import fi.op.android.lompsa.data.BaseResponse;

import o.ApiError;

/** Stores NotificationCountTask's count in the service and loads the notifications again. */
public final class NotificationCountCallback implements ApiClient.Callback {
    private final NotificationService service;

    public NotificationCountCallback(NotificationService service) {
        this.service = service;
    }

    @Override
    public final void onSuccess(BaseResponse response) {
        // The cast expects a NotificationCountTask response; any other response type throws
        // ClassCastException.
        service.unreadCount = ((NotificationCountTask.Response) response).count;
        // The count is stored first, so it is already set when start runs.
        service.start(null);
    }

    @Override
    public final void onError(ApiError error) {
    }

    @Override
    public final void onComplete() {
    }
}
