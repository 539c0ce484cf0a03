package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.List;

public final class EmojiReactionsResponse extends BaseResponse {
    /**
     * Bound to the emoji_reactions key of the response body.
     */
    @JsonKey(name = "emoji_reactions")
    @JsonExposed
    public List<EmojiReaction> emojiReactions;
}
