package o;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One consent in ConsentDecisions: the consent's id and the version of its text.
 */
public class ConsentItem {
    @SerializedName(value = "id")
    @Expose
    public String id;

    @SerializedName(value = "version")
    @Expose
    public String version;
}
