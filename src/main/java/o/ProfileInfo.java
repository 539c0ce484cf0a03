/*
 * Holds profile data that Gson decodes as a tree: the top level keeps a locale string plus three
 * nested objects, and each static nested class decodes one JSON sub-object.
 */
package o;

import com.google.gson.annotations.SerializedName;

public class ProfileInfo {

    @SerializedName(value = "address")
    public PostalAddress address;

    @SerializedName(value = "email")
    public EmailDetails email;

    @SerializedName(value = "avatar")
    public Avatar avatar;

    @SerializedName(value = "locale")
    public String locale;

    public static final class EmailDetails {
        @SerializedName(value = "address")
        public String address;

    }

    public static class Avatar {
        @SerializedName(value  = "name")
        public String name;

        @SerializedName(value  = "image_url")
        public String imageUrl;

        @SerializedName(value  = "thumbnail_url")
        public String thumbnailUrl;

    }

    /**
     * Origin and verified are package-private while the address lines are public; verified is a
     * Boolean, so it is null rather than false when the key is absent.
     */
    public static class PostalAddress {
        @SerializedName(value = "origin")
        String origin;

        @SerializedName(value = "verified")
        Boolean verified;

        @SerializedName(value = "country")
        public String country;

        @SerializedName(value = "street")
        public String street;

        @SerializedName(value = "postal_code")
        public String postalCode;

        @SerializedName(value = "postal_office")
        public String postalOffice;

    }
}
