package common;

import com.google.gson.annotations.SerializedName;

import core.ApiClient;
import fi.op.android.lompsa.data.BaseResponse;

/**
 * Joins a payment group with its invite link's token (SchemeHandler's join links):
 * POST groups/v1/groups/{group_id}/join; the backend answers with a redirect to the group's open link.
 */
public final class PaymentGroupJoinRequest implements ApiClient.ApiRequest {

    public static final class Body {
        @SerializedName("token")
        String token;
    }

    private final String groupId;
    private final Body body = new Body();

    public PaymentGroupJoinRequest(String groupId, String token) {
        this.groupId = groupId;
        body.token = token;
    }

    @Override
    public BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.joinGroup(groupId, body)).body();
    }
}
