package common;

/**
 * An entry of the device's address book as read: a person's full name or an organization's
 * first and last name part, with one phone number and e-mail address. PhoneUtils.toContacts
 * turns these into Contacts.
 */
public class RawContact {
    public boolean isOrganization;
    public String firstName;
    public String lastName;
    public String fullName;
    public String phone;
    public String email;
}
