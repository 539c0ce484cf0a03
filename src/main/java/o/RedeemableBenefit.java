package o;

/**
 * The boxed fields can be null when unset; the int fields default to 0.
 */
public class RedeemableBenefit {
    @cancelAvailabilityErrorNotifications(write = "benefitId")
    public int benefitId;

    @cancelAvailabilityErrorNotifications(write = "expiresSeconds")
    public int expiresSeconds;

    @cancelAvailabilityErrorNotifications(write = "isSlice")
    public Boolean isSlice;

    @cancelAvailabilityErrorNotifications(write = "redeemId")
    public String redeemId;

    @cancelAvailabilityErrorNotifications(write = "redeemOn")
    public Long redeemOn;
}
