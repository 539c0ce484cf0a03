package app;

import fi.op.android.lompsa.data.BaseResponse;

/**
 * Every field is a raw String, including URLs, ids and timestamps, taken from snake_case JSON
 * keys.
 */
public final class ReactionResponse extends BaseResponse {
    @JsonKey(name = "reaction_animation_full_url")
    @ResponseField
    public String reactionAnimationFullUrl;
    @JsonKey(name = "reaction_animation_url")
    @ResponseField
    public String reactionAnimationUrl;
    /**
     * created_at and updated_at are left as unparsed strings, so callers must parse them.
     */
    @JsonKey(name = "created_at")
    @ResponseField
    public String createdAt;
    @JsonKey(name = "updated_at")
    @ResponseField
    public String updatedAt;
    @JsonKey(name = "owner_id")
    @ResponseField
    public String ownerId;
    @JsonKey(name = "reaction_static_url")
    @ResponseField
    public String reactionStaticUrl;
    @JsonKey(name = "reaction_type")
    @ResponseField
    public String reactionType;
}
