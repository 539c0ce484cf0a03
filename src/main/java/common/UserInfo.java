/*
 * A Gson model of a user's names, phone number, image URL and pivo_user flag, with each field
 * mapped to its JSON key by SerializedName.
 */
package common;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public final class UserInfo {
    @Expose
    @SerializedName(value = "name")
    public String name;
    /**
     * Defaults to FALSE, unlike the TRUE in PaymentForm; a payload without this key keeps FALSE.
     */
    @Expose
    @SerializedName(value = "pivo_user")
    public Boolean pivoUser = Boolean.FALSE;
    @Expose
    @SerializedName(value = "last_name")
    public String lastName;
    @Expose
    @SerializedName(value = "image_url")
    public String imageUrl;

    @SerializedName(value = "phone_number")
    @Expose
    public String phoneNumber;

    @SerializedName(value = "nick_name")
    @Expose
    public String nickName;
}
