package o;

/**
 * Each field is tied to the language code given in its annotation.
 */
public final class LocalizedStrings {

    @cancelAvailabilityErrorNotifications(write = "en")
    @enableUsingApkIndependentContext
    public String english;

    @cancelAvailabilityErrorNotifications(write = "fi")
    @enableUsingApkIndependentContext
    public String finnish;

    @cancelAvailabilityErrorNotifications(write = "sv")
    @enableUsingApkIndependentContext
    public String swedish;
}
