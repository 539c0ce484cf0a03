package common;

import com.google.gson.annotations.SerializedName;

/**
 * The "error" object of a failed service response: texts to show the user and one for debugging.
 */
public class ErrorInfo {

    @SerializedName("localized_title")
    public String localizedTitle;

    @SerializedName("localized_description")
    public String localizedDescription;

    @SerializedName("debug_description")
    public String debugDescription;
}
