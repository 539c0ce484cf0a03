package o;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "customer_service_info" object of a service. Nothing reads its fields yet; the pages that
 * show the service's contact details add the ones they read.
 */
public final class CustomerServiceInfo {
    @SerializedName(value = "title")
    @Expose
    public LocalizedStrings title;

    @SerializedName(value = "email")
    @Expose
    public String email;

    @SerializedName(value = "phone")
    @Expose
    public String phone;

    @SerializedName(value = "url")
    @Expose
    public String url;
}
