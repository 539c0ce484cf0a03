/*
 * Gson model with id, url and active keys; active is boxed, so a missing key leaves it null.
 */
package o;

import com.google.gson.annotations.SerializedName;

public final class LinkInfo {
    @SerializedName(value = "id")
    public String id;
    @SerializedName(value = "url")
    public String url;
    @SerializedName(value = "active")
    public Boolean active;
}
