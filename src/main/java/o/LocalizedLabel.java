/*
 * Holds one label in English, Finnish and Swedish, which Gson binds to the en, fi and sv JSON
 * keys.
 */
package o;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LocalizedLabel {
    @SerializedName(value = "en")
    @Expose
    public String english;

    @SerializedName(value = "fi")
    @Expose
    public String finnish;

    @SerializedName(value = "sv")
    @Expose
    public String swedish;
}
