/*
 * Gson-mapped pair of a name and a nullable boxed expiry.
 */
package o;

import com.google.gson.annotations.SerializedName;

public class ExpiringEntry {
    @SerializedName(value = "expiry")
    public Long expiry;

    @SerializedName(value = "name")
    public String name;
}
