package o;

/**
 * A member of a payment group: the user and whether they own the group, are a member, or are an
 * outsider (named in an expense but not in the app).
 */
public class GroupMember {
    @com.google.gson.annotations.SerializedName("id")
    public String id;
    @com.google.gson.annotations.SerializedName("user")
    public ContactInfo user;
    @com.google.gson.annotations.SerializedName("type")
    public String type;

    public enum MemberType {
        OWNER("owner"), MEMBER("member"), OUTSIDER("outsider");

        private final String type;

        MemberType(String type) {
            this.type = type;
        }

        public final String getType() {
            return type;
        }
    }
}
