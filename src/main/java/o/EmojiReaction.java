package o;

import com.google.gson.annotations.SerializedName;

import fi.op.android.lompsa.data.BaseResponse;

/** One emoji reaction to a payment (P2P details page, EmojiReactionsResponse); also an answer (EmojiReactionResponse). */
public class EmojiReaction extends BaseResponse {
    @SerializedName("id")
    public String id;
    @SerializedName("emoji_id")
    public String emojiId;
    @SerializedName("animation_url")
    public String animationUrl;
    @SerializedName("image_uri")
    public String imageUri;
    @SerializedName("order_id")
    public String orderId;
    @SerializedName("order_type")
    public String orderType;
    @SerializedName("created_at")
    public Long createdAt;
}
