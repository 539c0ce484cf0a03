package common;

import com.google.gson.annotations.SerializedName;

/**
 * One payer of a bill split: paid (payment), asked in the app (sessionUpdate) or asked by a shared
 * link (shareUpdate). Status 0/1 waits for the payer; other statuses are declined.
 */
public class BillSplitParticipant {
    @SerializedName("payment")
    public Payment payment;
    @SerializedName("session_update")
    public Update sessionUpdate;
    @SerializedName("share_update")
    public Update shareUpdate;

    public static class Person {
        @SerializedName("display_name")
        public String displayName;
        @SerializedName("subtitle")
        public String subtitle;
        @SerializedName("image_url")
        public String imageUrl;
    }

    public static class Payment {
        @SerializedName("amount")
        public Integer amount;
        @SerializedName("payer")
        public Person payer;
        @SerializedName("info")
        public String info;
    }

    public static class Update {
        @SerializedName("amount")
        public Integer amount;
        @SerializedName("contact")
        public Person contact;
        @SerializedName("info")
        public String info;
        @SerializedName("update_info")
        public String updateInfo;
        @SerializedName("status")
        public Integer status;
    }
}
