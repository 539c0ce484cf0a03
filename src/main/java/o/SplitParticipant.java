package o;

import java.math.BigInteger;

/**
 * BigInteger amounts avoid overflow for any sum.
 */
public class SplitParticipant {
    @cancelAvailabilityErrorNotifications(write = "fixed_amount")
    public Boolean fixedAmount;

    @cancelAvailabilityErrorNotifications(write = "amount")
    public BigInteger amount;

    @cancelAvailabilityErrorNotifications(write = "to_pay")
    public BigInteger toPay;

    @cancelAvailabilityErrorNotifications(write = "type")
    public String type;

    @cancelAvailabilityErrorNotifications(write = "user")
    public UserRef user;

    /**
     * Transient, so these flags stay out of serialization with the keyed fields.
     */
    public transient boolean loaded;
    public transient boolean saved;

    public enum Role {
        /**
         * Each role carries a lowercase string, returned by getType.
         */
        OWNER("owner"), MEMBER("member"), DECLINED("declined");

        private final String type;

        Role(String type) {
            this.type = type;
        }

        public final String getType() {
            return this.type;
        }
    }
}
