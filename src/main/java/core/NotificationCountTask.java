/*
 * Asks the backend how many notifications have the status given at construction; the status goes
 * unchanged to countNotifications, and Response carries the number.
 */
package core;

import fi.op.android.lompsa.data.BaseResponse;

/** Counts the user's notifications with the status (e.g. "unread"): GET notifications/v1/notifications/count. */
public final class NotificationCountTask implements ApiClient.ApiRequest {
    private final String status;

    public NotificationCountTask(String status) {
        this.status = status;
    }

    public static final class Response extends BaseResponse {
        /**
         * NotificationCountCallback copies this into the service's unreadCount.
         */
        public int count;
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.countNotifications(status)).body();
    }
}
