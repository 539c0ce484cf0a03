/*
 * Gson maps the JSON key data to an untyped list, which stays null until deserialization sets it.
 */
package common;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.List;

public final class ObjectListResponse extends BaseResponse {
    @SerializedName(value = "data")
    @Expose
    public List<Object> data = null;
}
