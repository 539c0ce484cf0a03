/*
 * Reaction record from a response: full, animated and static asset URLs, its type, owner id and
 * timestamps, each a string Gson binds under the key shown.
 */
package app;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import fi.op.android.lompsa.data.BaseResponse;

public final class ReactionResponse extends BaseResponse {
    @SerializedName(value = "reaction_animation_full_url")
    @Expose
    public String reactionAnimationFullUrl;
    @SerializedName(value = "reaction_animation_url")
    @Expose
    public String reactionAnimationUrl;
    /**
     * Timestamps stay raw strings; nothing here parses them.
     */
    @SerializedName(value = "created_at")
    @Expose
    public String createdAt;
    @SerializedName(value = "updated_at")
    @Expose
    public String updatedAt;
    @SerializedName(value = "owner_id")
    @Expose
    public String ownerId;
    @SerializedName(value = "reaction_static_url")
    @Expose
    public String reactionStaticUrl;
    @SerializedName(value = "reaction_type")
    @Expose
    public String reactionType;
}
