/*
 * Describes a contact that Gson maps to and from JSON through the SerializedName keys. The keys
 * include split first names and a last name, a full name, a phone number, image URLs and emails.
 * color is transient, so Gson leaves it out and it is set only through the four-argument
 * constructor. getInitials builds a short label from whichever name form is present.
 */
package o;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public class ContactInfo {
    @SerializedName(value = "thumbnail_url")
    public String thumbnailUrl;
    @SerializedName(value = "last_name")
    public String lastName;
    @SerializedName(value = "first_names")
    public String[] firstNames;
    @SerializedName(value = "phone_number")
    public String phoneNumber;
    @SerializedName(value = "name")
    public String name;
    @SerializedName(value = "image_url")
    public String imageUrl;
    @SerializedName(value = "nickname")
    public String nickname;
    @SerializedName(value = "emails")
    public String[] emails;
    @SerializedName(value = "source_id")
    public String sourceId;
    @SerializedName(value = "is_verified")
    public boolean isVerified;
    @SerializedName(value = "email")
    public String email;
    /** The colour the contact's avatar is drawn in; null for the default. */
    public transient Integer color;

    public ContactInfo() {
    }

    /**
     * Leaves imageUrl and color null.
     */
    public ContactInfo(String name, String phoneNumber) {
        this(name, phoneNumber, null, null);
    }

    public ContactInfo(String name, String phoneNumber, String imageUrl, Integer color) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.imageUrl = imageUrl;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    /** The phone number the contact is known by. */
    public String getIdentifier() {
        return phoneNumber;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getColor() {
        return color;
    }


    // First letters of the first first name and the last name, else of the first two words of the full name.
    public final String getInitials() {
        String firstName;
        String lastInitial;
        String initials = "";
        String[] firstNamesArray = this.firstNames;
        // The split-name path is used only when both firstNames and lastName are set; otherwise
        // initials come from name.
        if (firstNamesArray == null || this.lastName == null) {
            String nameVal = this.name;
            // A null or empty name leaves the result as the empty string.
            if (!(nameVal == null || nameVal.length() == 0)) {
                List<String> listOfNames = null;
                if (nameVal != null) {
                    // Splitting on single spaces with limit 0 keeps empty pieces; " Bo" gives ["",
                    // "Bo"], so the result is "" plus "B", giving "B".
                    listOfNames = StringsKt.split(nameVal, new String[]{" "}, false, 0);
                }
                if (listOfNames != null && (firstName = listOfNames.get(0)) != null) {
                    int firstLength = firstName.length();
                    // Taking at most one character keeps an empty first piece from throwing.
                    initials = firstName.substring(0, 1 <= firstLength ? 1 : firstName.length());
                }
                Integer count = listOfNames == null ? null : listOfNames.size();
                // listOfNames is non-null whenever this point is reached, so unboxing count is
                // safe; "Anna Maria Smith" gives "A" then "M", giving "AM".
                if (count > 1) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(initials);
                    String secondName = listOfNames.get(1);
                    int secondLength = secondName.length();
                    String secondInitial = secondName.substring(0, 1 > secondLength ? secondName.length() : 1);
                    sb.append(secondInitial);
                    initials = sb.toString();
                }
            }
        } else {

            // An empty firstNames array gives "", so firstNames [] with lastName "Doe" yields "D".
            firstName = firstNamesArray.length > 0 ? firstNamesArray[0] : "";
            String firstInitial;
            if (firstName != null) {
                int firstLength = firstName.length();
                firstInitial = firstName.substring(0, 1 <= firstLength ? 1 : firstName.length());
            } else {
                firstInitial = null;
            }

            String lastNameVal = this.lastName;

            if (lastNameVal != null) {

                int lastLength = lastNameVal.length();
                lastInitial = lastNameVal.substring(0, 1 > lastLength ? lastNameVal.length() : 1);
            } else
                lastInitial = null;
            // stringPlus joins the two initials; firstNames ["Jon"] with lastName "Doe" gives
            // "JD".
            initials = Intrinsics.stringPlus(firstInitial, lastInitial);

        }
        return initials;
    }
}
