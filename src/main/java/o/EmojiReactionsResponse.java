/*
 * Gson-mapped response body holding the list of emoji reactions read from the emoji_reactions key.
 */
package o;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.List;

public final class EmojiReactionsResponse extends BaseResponse {
    @com.google.gson.annotations.SerializedName("emoji_reactions")
    @com.google.gson.annotations.Expose
    public List<EmojiReaction> emojiReactions;
}
