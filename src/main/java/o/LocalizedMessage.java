/*
 * Holds message text in localized and debug variants, each read by Gson from its annotated key.
 */
package o;

import com.google.gson.annotations.SerializedName;

public class LocalizedMessage {

    @SerializedName(value = "localized_description")
    public String localizedDescription;

    @SerializedName(value = "debug_description")
    public String debugDescription;

    @SerializedName(value = "localized_title")
    public String localizedTitle;

    /**
     * Has no annotation, so Gson matches the key "index"; it stays -1 when that key is absent.
     */
    int index = -1;
}
