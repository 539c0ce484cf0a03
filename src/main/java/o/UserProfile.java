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

    public static final class Name {
        public String fullName;
        public String[] givenNames;
        public String familyName;
    }

    public static final class Contact {
        public String email;
    }

    public static final class Address {
        public String streetAddress;
        public String postalCode;
        public String locality;
    }
}
