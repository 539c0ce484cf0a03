package o;

/**
 * Expiry is boxed, so it is null when no value has been set.
 */
public class ExpiringEntry {
    @cancelAvailabilityErrorNotifications(write = "expiry")
    public Long expiry;

    @cancelAvailabilityErrorNotifications(write = "name")
    public String name;
}
