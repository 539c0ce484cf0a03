package core;

/**
 * A change to the signed-in user's profile (UserController.applyProfileUpdate merges it into the
 * loaded profile, one group at a time).
 */
public final class UserProfileUpdate {
    public PersonalInfo personalInfo;
    public Redirect redirect;
    public Preferences preferences;
    public String additionalInfo;

    public static final class PersonalInfo {
        public String name;
        public String email;
        public String phone;
        public String address;
    }

    /** A page the app is to open: id, title and address. */
    public static final class Redirect {
        public String id;
        public String title;
        public String url;
    }

    public static final class Preferences {
        public String value;
    }
}
