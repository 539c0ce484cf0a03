package common;

/**
 * A person to pay or share with: name and phone number, with the e-mail address, the alias the
 * backend knows the person by and the first name of an address book entry. The flags tell where
 * the contact comes from (local: the device's address book), whether it is a favorite, hidden,
 * verified by the backend, and checked in a selection list.
 */
public class Contact implements Cloneable {
    public String name;
    public String phone;
    public String email;
    public String alias;
    public String firstName;
    /** The last name and whether the entry is a payment group (a favourite of MainViewPaymentBuddies). */
    public String lastName;
    public boolean isGroup;
    public boolean local;
    public boolean favorite;
    public boolean hidden;
    public boolean verified;
    public boolean checked;
    /** Group member selection (GroupMemberSelectionContent): the user's own entry, fixed in place. */
    public boolean selectedByDefault;
    public boolean removable = true;
    /** False for a member who can't be picked or dropped (an outsider). */
    public boolean selectable = true;
    /** True while the number's details are being looked up. */
    public boolean loading;
    /** Pay flow: a row added in this flow, not picked from the contacts; status text under the name;
     *  the bill split share in cents; the row's place in the selection list. */
    public boolean isNew;
    public String status;
    public int shareAmount;
    public int position;

    public Contact(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    /** Pay flow: a number typed in the search box, named by it until a lookup answers. */
    public Contact(String phone) {
        this(phone, phone);
    }

    /** Pay flow: the user's own row of a bill split when self [= ContactRecipient(true)]. */
    public Contact(boolean self) {
        this(null, null);
        this.selectedByDefault = self;
    }

    public Contact(String name, String phone, String email, String firstName) {
        this(name, phone);
        this.email = email;
        this.firstName = firstName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Shown where the contact has no name: its alias, else its phone number. */
    public String getAlternativeName() {
        return alias != null && alias.length() != 0 ? alias : phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /** Pay flow: the user's own row [= isOwner]. */
    public boolean isSelf() {
        return selectedByDefault;
    }

    public boolean isSelected() {
        return checked;
    }

    public void setSelected(boolean selected) {
        this.checked = selected;
    }

    public int getShareAmount() {
        return shareAmount;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /** A picked row back to its unpicked state (a number typed twice). */
    public void reset() {
        this.checked = false;
        this.loading = false;
    }

    /** A typed number in the form the backend keeps (+358...), when it is a valid one [= validate]. */
    public void normalize() {
        if (phone != null && PhoneUtils.isValidNumber(phone)) {
            phone = PhoneUtils.normalizeNumber(phone);
        }
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
