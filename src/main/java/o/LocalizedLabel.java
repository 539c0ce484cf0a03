package o;

/**
 * Same three keys as LocalizedText, with the extra annotation on each field.
 */
public final class LocalizedLabel {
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
