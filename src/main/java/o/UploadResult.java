package o;

import com.google.gson.annotations.SerializedName;

import fi.op.android.lompsa.data.BaseResponse;

/**
 * The uploaded image: its address and its name (id) at the backend.
 */
public final class UploadResult extends BaseResponse {
    @SerializedName("url")
    public String url;
    @SerializedName("name")
    public String name;
}
