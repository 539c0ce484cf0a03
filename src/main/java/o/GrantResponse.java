/*
 * Gson maps a JSON grant reply onto these public fields through their serialized names, on top of
 * the shared response base.
 */
package o;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.List;

public final class GrantResponse extends BaseResponse {
    @SerializedName(value = "service_id")
    @Expose
    public String serviceId;

    @SerializedName(value = "granted")
    @Expose
    public String granted;

    @SerializedName(value = "scopes")
    @Expose
    public List<String> scopes = null;
}
