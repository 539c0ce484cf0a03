/*
 * Gson-mapped response extending BaseResponse that carries the JSON "services" array as a list of
 * ServiceInfo.
 */
package o;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import fi.op.android.lompsa.data.BaseResponse;

import java.util.List;

public final class ServiceListResponse extends BaseResponse {
    @SerializedName("services")
    @Expose
    public List<ServiceInfo> services;
}
