/*
 * Captures the target type and id when built; when the API client executes it, both go to the
 * delete endpoint in that order, and the parsed response body is returned.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;

/** P2P details: removes the user's reaction to a target (DELETE reactions/v1/reactions/{type}/{id}). */
public final class DeleteEmojiReactionRequest implements ApiClient.ApiRequest {
    private final String targetType;
    private final String targetId;

    public DeleteEmojiReactionRequest(String targetType, String targetId) {
        this.targetType = targetType;
        this.targetId = targetId;
    }

    @Override
    public BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.deleteEmojiReaction(targetType, targetId)).body();
    }
}
