/*
 * Fetches notification channels through api.endpoints.getNotificationChannels and returns the
 * parsed body; constructor arguments are ignored.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;

public final class NotificationChannelsRequest implements ApiClient.ApiRequest {

    public NotificationChannelsRequest(Object... objectArray) {
    }

    @Override
    public final BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.getNotificationChannels()).body();
    }
}
