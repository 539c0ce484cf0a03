package o;

import fi.op.android.lompsa.data.BaseResponse;

/** The answer to creating or switching a group's invite link. */
public final class InviteLinkResponse extends BaseResponse {
    @com.google.gson.annotations.SerializedName("id")
    public String id;
    @com.google.gson.annotations.SerializedName("url")
    public String url;
    @com.google.gson.annotations.SerializedName("active")
    public Boolean active;
}
