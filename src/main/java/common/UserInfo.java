package common;

public final class UserInfo {
    @Exposed
    @JsonName(write = "name")
    public String name;
    /**
     * Starts as FALSE, whereas PaymentForm starts pivoUser as TRUE; every other field here starts
     * null.
     */
    @Exposed
    @JsonName(write = "pivo_user")
    public Boolean pivoUser = Boolean.FALSE;
    @Exposed
    @JsonName(write = "last_name")
    public String lastName;
    @Exposed
    @JsonName(write = "image_url")
    public String imageUrl;

    @JsonName(write = "phone_number")
    @Exposed
    public String phoneNumber;

    @JsonName(write = "nick_name")
    @Exposed
    public String nickName;
}
