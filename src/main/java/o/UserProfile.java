package o;

/**
 * The signed-in user's profile.
 */
public final class UserProfile {
    public Name name;
    public String phoneNumber;
    public Contact contact;
    public Address address;
    /** The account p2p payments to the user go to (an IBAN). */
    public String receivingAccount;
    /** The first name the user goes by (one of name.givenNames). */
    public Title title;

    /** When the user last signed in (ms since the epoch); null before the first sign-in. */
    public Long lastLoginTime;

    /** The user's own profile settings: the name the user goes by and the profile picture. */
    public Info info;

    /** Loaded and updated by core.UserController: contact details, the settings page to open, preferences. */
    public core.UserProfileUpdate.PersonalInfo personalInfo;
    public core.UserProfileUpdate.Redirect redirect;
    public Preferences preferences;
    public String additionalInfo;

    public static final class Preferences {
        public String value;
        public Boolean enabled;
    }

    public static final class Info {
        public String firstName;
        public String imageUrl;
    }

    public static final class Name {
        public String fullName;
        public String[] givenNames;
        public String familyName;
        public String firstName;
    }

    public static final class Title {
        public String id;
        public String name;
        public String label;
    }

    public static final class Contact {
        public String email;
    }

    public static final class Address {
        public String streetAddress;
        public String postalCode;
        public String locality;
        public String country;
    }
}
