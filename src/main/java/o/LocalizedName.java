package o;

public final class LocalizedName {
    @cancelAvailabilityErrorNotifications(write = "en")
    @enableUsingApkIndependentContext
    public String english;

    @cancelAvailabilityErrorNotifications(write = "fi")
    @enableUsingApkIndependentContext
    public String finnish;

    @cancelAvailabilityErrorNotifications(write = "sv")
    @enableUsingApkIndependentContext
    public String swedish;

    // Picks the name for the current locale, English otherwise.
    public final String getLocalizedName() {
        // The prefix checks assume the normalized form puts an underscore after the language code.
        String normalized = LocaleNormalizer.normalize(CurrentLanguage.get().toString());
        // Only forms like "fi_FI" or "sv_SE" match; anything else, including a bare "fi", gets
        // English.
        return normalized.startsWith("fi_") ? this.finnish : (normalized.startsWith("sv_") ? this.swedish : this.english);
    }
}
