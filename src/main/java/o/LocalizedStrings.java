/*
 * Holds one text in English, Finnish and Swedish, filled by Gson from the JSON keys en, fi and sv.
 */
package o;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LocalizedStrings {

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
