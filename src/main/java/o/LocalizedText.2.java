package o;

/**
 * One string per language key. A missing language stays null and nothing here falls back to
 * another.
 */
public class LocalizedText {

    @SerializedName(value = "sv")
    public String sv;

    @SerializedName(value = "fi")
    public String fi;

    @SerializedName(value = "en")
    public String en;

}
