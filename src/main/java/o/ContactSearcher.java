/*
 * Each search call builds a fresh candidate list, fills the static results list from it and then
 * reports SEARCH_COMPLETE to the callback. Because results is static, every instance writes the
 * same list and the latest search replaces earlier output.
 */
package o;

import java.util.ArrayList;
import java.util.List;

import common.Contact;
import common.DeviceContact;
import common.PhoneUtils;
import common.ServiceLocator;

/**
 * Searches the contacts to pay: the user's favourites (PaymentContactsModel) first, then the
 * address book (ContactsRepository), by name or number (PhoneUtils.searchContacts). The results
 * are one list shared by the contact selectors.
 */
public final class ContactSearcher {

    public enum State {
        SEARCH_COMPLETE
    }

    public interface Callback {
        void onStateChanged(State state);
    }

    public static final List<Contact> results = new ArrayList<>();

    private final Callback callback;

    public ContactSearcher(Callback callback) {
        this.callback = callback;
    }

    public void search(String query) {
        // Favourites are copied in first, so they precede device contacts in the candidates.
        List<Contact> all = new ArrayList<>(ServiceLocator.get(PaymentContactsModel.class).getContacts());
        for (ContactListItem item : ContactsRepository.getContacts()) {
            // The cast expects every repository item to be a PhoneContact.
            PhoneContact phoneContact = (PhoneContact) item;
            DeviceContact contact = new DeviceContact(phoneContact.contactId, phoneContact.name, phoneContact.phoneNumber);
            for (Contact favorite : ServiceLocator.get(PaymentContactsModel.class).getContacts()) {
                // Only the device number is normalized before comparing with the favourite's
                // stored phone.
                if (favorite.getPhone() != null && favorite.getPhone().equals(PhoneUtils.normalizeNumber(contact.getPhone()))) {
                    contact.favorite = true;
                }
            }
            all.add(contact);
        }
        // A null or blank query keeps every candidate.
        if (query == null || query.trim().length() == 0) {
            results.clear();
            results.addAll(all);
        } else {
            PhoneUtils.searchContacts(all, results, query.trim());
        }
        callback.onStateChanged(State.SEARCH_COMPLETE);
    }
}
