package o;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import fi.op.android.lompsa.util.LocalizationUtil;

public final class LocalizedName {
    @SerializedName(value = "en")
    @Expose
    public String english;

    @SerializedName(value = "fi")
    @Expose
    public String finnish;

    @SerializedName(value = "sv")
    @Expose
    public String swedish;

    // In-memory twins of finnish/swedish/english: Gson allows one field per key.
    @SerializedName("fi")
    @Expose
    public transient String fi;
    @SerializedName("sv")
    @Expose
    public transient String sv;
    @SerializedName("en")
    @Expose
    public transient String en;

    // Picks the name for the current locale, English otherwise.
    public final String getLocalizedName() {
        // The prefix checks assume the normalized form puts an underscore after the language code.
        String normalized = LocaleUtils.normalize(LocalizationUtil.getCurrentLocale().toString());
        // Only forms like "fi_FI" or "sv_SE" match; anything else, including a bare "fi", gets
        // English.
        return normalized.startsWith("fi_") ? this.finnish : (normalized.startsWith("sv_") ? this.swedish : this.english);
    }
}
