/*
 * Models a Gson object with a name and a favorite flag, each mapped to its JSON key; favorite is
 * boxed, so it can be null.
 */
package o;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LegacySharedPrefs {

    @Expose
    @SerializedName(value = "name")
    public String name;

    @Expose
    @SerializedName(value = "favorite")
    public Boolean favorite;
}
