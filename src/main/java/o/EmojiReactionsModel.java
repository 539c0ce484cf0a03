package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.List;

/** The emojis a payment can be reacted with (GET reactions/v1/emojis), for the P2P details page. */
public class EmojiReactionsModel extends BaseModel<Object, List<EmojiReaction>> {

    @Override
    protected void process(Object arg) {
        send(api -> BaseResponse.parseResponse(api.endpoints.getEmojiReactions()).body());
    }

    @Override
    protected void handleResponse(BaseResponse response) {
        result = ((EmojiReactionsResponse) response).emojiReactions;
    }

    @Override
    protected void handleError(ApiError error) {
    }

    @Override
    protected void reset() {
        result = null;
    }
}
