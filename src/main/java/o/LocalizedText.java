package o;

import com.google.gson.annotations.SerializedName;

/**
 * Three language variants, each field tagged with its language key.
 */
public class LocalizedText {
    @SerializedName(value = "en")
    public String english;

    @SerializedName(value = "fi")
    public String finnish;

    @SerializedName(value = "sv")
    public String swedish;

    // From LocalizedText.2: one string per language key. A missing language stays null and nothing
    // here falls back to another. In-memory twins of the fields above: Gson allows one field per key.
    @SerializedName(value = "sv")
    public transient String sv;

    @SerializedName(value = "fi")
    public transient String fi;

    @SerializedName(value = "en")
    public transient String en;
}
