/*
 * Gson model holding a scopes string list, null when absent from JSON.
 */
package core;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import java.util.List;

public class ScopesConfig {

    @SerializedName(value = "scopes")
    @Expose
    public List<String> scopes = null;

}
