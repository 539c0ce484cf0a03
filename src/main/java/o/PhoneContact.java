package o;

/**
 * A contact read from the device's address book with one of its phone numbers. Contacts sort by
 * name, then by number.
 */
public final class PhoneContact implements ContactListItem, Comparable<PhoneContact> {
    public final int contactId;
    public final String name;
    public final String phoneNumber;

    public PhoneContact(int contactId, String name, String phoneNumber) {
        this.contactId = contactId;
        this.name = name;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public int compareTo(PhoneContact other) {
        String a = name != null ? name : "";
        String b = other.name != null ? other.name : "";
        int byName = a.compareToIgnoreCase(b);
        return byName != 0 ? byName : phoneNumber.compareTo(other.phoneNumber);
    }
}
