/*
 * Gson data holder for one service grant: a service id, a granted value kept as a string, and a
 * list of scopes.
 */
package o;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ServiceGrant {
    @SerializedName("service_id")
    @Expose
    public String serviceId;

    @SerializedName("granted")
    @Expose
    public String granted;

    @SerializedName("scopes")
    @Expose
    public List<String> scopes;

    public ServiceGrant() {
        // Scopes stay null unless the parsed input supplies them.
        this.scopes = null;
    }
}
