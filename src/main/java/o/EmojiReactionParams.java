package o;

import com.google.gson.annotations.SerializedName;

/** Body of a new emoji reaction: who reacts with which emoji to which target. */
public class EmojiReactionParams {
    @SerializedName("customer_id")
    public String customerId;
    @SerializedName("emoji_id")
    public String emojiId;
    @SerializedName("target_id")
    public String targetId;
    @SerializedName("target_type")
    public String targetType;
}
