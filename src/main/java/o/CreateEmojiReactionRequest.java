package o;

import fi.op.android.lompsa.data.BaseResponse;

import core.ApiClient;

/** P2P details: reacts to a payment with an emoji (POST reactions/v1/reactions). */
public final class CreateEmojiReactionRequest implements ApiClient.ApiRequest {
    private final EmojiReactionParams params;

    public CreateEmojiReactionRequest(EmojiReactionParams params) {
        this.params = params;
    }

    @Override
    public BaseResponse execute(ApiClient.Api api) throws Exception {
        return BaseResponse.parseResponse(api.endpoints.createEmojiReaction(params)).body();
    }
}
