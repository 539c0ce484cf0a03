package o;

import java.math.BigInteger;

/**
 * BigInteger amounts avoid overflow for any sum.
 */
public class SplitParticipant {
    @com.google.gson.annotations.SerializedName("fixed_amount")
    public Boolean fixedAmount;

    @com.google.gson.annotations.SerializedName("amount")
    public BigInteger amount;

    @com.google.gson.annotations.SerializedName("to_pay")
    public BigInteger toPay;

    @com.google.gson.annotations.SerializedName("type")
    public String type;

    @com.google.gson.annotations.SerializedName("user")
    public ContactInfo user;

    @com.google.gson.annotations.SerializedName("member_id")
    public String memberId;

    /** Sent true to mark the share paid outside the app (settled); null leaves it as it is. */
    @com.google.gson.annotations.SerializedName("settled")
    public Boolean settled;

    /**
     * Transient, so these flags stay out of serialization with the keyed fields.
     */
    public transient boolean loaded;
    public transient boolean saved;
    /** A note on the share, kept while its expense is edited (ModifyExpensePage). */
    public transient String note;

    /** A share with an amount and nothing left to pay. */
    public boolean isPaid() {
        return amount != null && amount.signum() > 0 && toPay != null && toPay.signum() == 0;
    }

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
