package o;

/**
 * The profile fields the user can change: email, the first name the user goes by, and the address.
 */
public final class UserProfileRequest {
    public Identity identity;
    public Title title;
    public Address address;
    /** The profile picture (Pivo2ProfilePage): uploaded image's address and id; empty ones remove it. */
    @com.google.gson.annotations.SerializedName("info")
    public ProfileData profileData;

    public static final class Identity {
        public String email;
    }

    public static final class Title {
        public String id;
        public String name;
        public String label;
    }

    public static final class Address {
        public String street;
        public String zip;
        public String city;
    }

    public static final class ProfileData {
        @com.google.gson.annotations.SerializedName("image_url")
        public String imageUrl;
        @com.google.gson.annotations.SerializedName("image_id")
        public String imageId;
    }
}
