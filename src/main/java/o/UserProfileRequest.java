package o;

/**
 * The profile fields the user can change: email, the first name the user goes by, and the address.
 */
public final class UserProfileRequest {
    public Identity identity;
    public Title title;
    public Address address;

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
}
