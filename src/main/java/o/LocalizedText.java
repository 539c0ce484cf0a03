package o;

/**
 * Three language variants, each field tagged with its language key.
 */
public class LocalizedText {
    @cancelAvailabilityErrorNotifications(write = "en")
    public String english;

    @cancelAvailabilityErrorNotifications(write = "fi")
    public String finnish;

    @cancelAvailabilityErrorNotifications(write = "sv")
    public String swedish;
}
