/*
 * Gson model that maps the JSON keys id, url and active onto these fields, on top of BaseResponse.
 * Active stays false when the key is absent.
 */
package common;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import fi.op.android.lompsa.data.BaseResponse;

public final class LinkResponse extends BaseResponse {
    @SerializedName(value = "id")
    @Expose
    public String id;
    @SerializedName(value = "url")
    @Expose
    public String url;
    @SerializedName(value = "active")
    @Expose
    public boolean active = false;
}
