/*
 * Shows up to eight Contact entries in a RecyclerView, each row with a name and a contact widget,
 * and tracks taps on them. onBindViewHolder fills a row. In multi-select mode it also marks the
 * row selected by matching identifiers against selectedContacts, and it wires the row's container
 * to handleContactClick. handleContactClick updates selectedContacts and selectedPosition, then
 * reports the tapped contact to selectionListener. Binding and clicking share selectedContacts,
 * and both add entries to it and remove them.
 */
package o;

import android.util.Range;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.widget.LompsaContactWidget;

import java.util.ArrayList;
import java.util.List;

public final class ContactAdapter extends RecyclerView.Adapter {
    /**
     * Starts at -1 and is overwritten by handleContactClick with the holder value on each tap that
     * reaches it.
     */
    public int selectedPosition = -1;
    public boolean multiSelect = false;
    /**
     * contains and remove compare entries with equals, while binding compares them by identifier.
     * Binding also adds or drops entries so the list matches what the rows show.
     */
    public List<Contact> selectedContacts = new ArrayList<>();
    /**
     * While this is null, handleContactClick does nothing, so taps change neither selectedContacts
     * nor selectedPosition.
     */
    public OnContactSelectedListener selectionListener;

    private boolean useLargeLayout = false;
    public List<Contact> contacts;

    public interface OnContactSelectedListener {
        void onContactSelected(Contact contact, boolean isSelected);
    }

    /**
     * Both getItemCount and onBindViewHolder use this cap, so with 12 contacts only the first 8
     * rows exist.
     */
    protected static final int MAXIMUM_CONTACTS_IN_LIST = 8;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
        int contactCount = Math.min(contacts.size(), MAXIMUM_CONTACTS_IN_LIST);
        if (contactCount == 0 || position > contactCount) {
            return;
        }

        Contact contact = contacts.get(position);

        if (contactViewHolder.nameView != null) {
            String name = contact.getName();
            // A null or empty name shows the contact's fallback label instead.
            if (name == null || name.length() == 0) {
                contactViewHolder.nameView.setText(contact.getFallbackLabel());
            } else {
                contactViewHolder.nameView.setText(contact.getName());
            }
        }
        if (contactViewHolder.contactWidget != null) {
            // Large mode makes the icon a square of the contact_icon_size_large dimension. It
            // gives the name view the same width so the name lines up under the icon.
            if (useLargeLayout) {
                int mContactIconSizeLarge = Pivo.getResourceContext().getResources().getDimensionPixelSize(R.dimen.contact_icon_size_large);
                ConstraintLayout.LayoutParams contactLayoutParams = (ConstraintLayout.LayoutParams) contactViewHolder.contactWidget.getLayoutParams();
                contactLayoutParams.width = mContactIconSizeLarge;
                contactLayoutParams.height = mContactIconSizeLarge;
                contactViewHolder.contactWidget.setLayoutParams(contactLayoutParams);

                ConstraintLayout.LayoutParams nameParams = (ConstraintLayout.LayoutParams) contactViewHolder.nameView.getLayoutParams();
                nameParams.width = mContactIconSizeLarge;
                contactViewHolder.nameView.setLayoutParams(nameParams);
            }

            contactViewHolder.contactWidget.setContact(contact);
            if (multiSelect) {
                // A contact counts as selected when its identifier matches a selected one, also after normalizing either side.
                boolean isInSelectedContacts = false;
                int i = 0;
                while (i < selectedContacts.size()) {
                    Contact c = selectedContacts.get(i);
                    if (contact.getIdentifier().equals(c.getIdentifier()) ||
                            Identifiers.normalize(contact.getIdentifier()).equals(c.getIdentifier()) ||
                            Identifiers.normalize(c.getIdentifier()).equals(contact.getIdentifier())) {
                        isInSelectedContacts = true;
                        break;
                    }
                    i++;
                }
                contactViewHolder.contactWidget.setIconSelected(isInSelectedContacts);

                // Keeps selectedContacts in step with the row. A matched contact whose own object
                // is not yet in the list is added, an unmatched one is removed, and any error from
                // remove is swallowed.
                if (isInSelectedContacts && !selectedContacts.contains(contact)) {
                    selectedContacts.add(contact);
                } else if (!isInSelectedContacts) {
                    try {
                        selectedContacts.remove(contact);
                    } catch (Exception e) {
                        // ignore
                    }
                }
            } else {
                // Outside multi-select mode every row shows as not selected.
                contactViewHolder.contactWidget.setIconSelected(false);
            }
        }

        // The lambda captures this row's contact and holder, and each rebind replaces it.
        contactViewHolder.container.setOnClickListener(v -> handleContactClick(this, contact, contactViewHolder));
    }

    /**
     * Stores the given list itself, so later changes to it affect the next count and bind.
     */
    public ContactAdapter(List<Contact> contacts, boolean useLargeLayout) {
        this.contacts = contacts;
        this.useLargeLayout = useLargeLayout;
    }

    @Override
    public int getItemCount() {
        return Math.min(contacts.size(), MAXIMUM_CONTACTS_IN_LIST);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(Pivo.getAppContext()).inflate(R.layout.item_contact, parent, false);

        return new ContactViewHolder(v);
    }

    // Toggles the tapped contact in the multi-selection and reports the tap to the listener.
    static void handleContactClick(ContactAdapter adapter, Contact contact, ContactViewHolder viewHolder) {
        if (adapter.selectionListener != null) {
            boolean isSelected;
            // In multi-select mode a tap toggles membership: an absent contact is added and
            // reported as selected, a present one is removed and reported as not selected. Single
            // mode always reports selected.
            if (adapter.multiSelect) {
                if (!adapter.selectedContacts.contains(contact)) {
                    adapter.selectedContacts.add(contact);
                    isSelected = true;
                } else {
                    try {
                        adapter.selectedContacts.remove(contact);
                        isSelected = false;
                    } catch (Exception e) {
                        isSelected = true;
                    }
                }
            } else {
                isSelected = true;
            }
            // Records the holder value as selectedPosition, then passes it with a count of 1 to
            // the adapter's observable.
            int position = adapter.selectedPosition = viewHolder.RemoteActionCompatParcelizer();
            adapter.mObservable.RemoteActionCompatParcelizer(position, 1);
            // The listener is called only when that value lies in the Range built from 0 and the
            // list size.
            if (new Range<>(0, adapter.contacts.size())
                    .contains(Integer.valueOf(viewHolder.RemoteActionCompatParcelizer()))) {
                adapter.selectionListener.onContactSelected(adapter.contacts.get(viewHolder.RemoteActionCompatParcelizer()),
                        isSelected);
            }
        }
    }

    static final class ContactViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout container;
        public TextView nameView;
        public LompsaContactWidget contactWidget;

        ContactViewHolder(View itemView) {
            super(itemView);
            // Looks up views by id in item_contact; binding null-checks the name and widget views
            // before using them.
            container = itemView.findViewById(R.id.contactContainer);
            nameView = itemView.findViewById(R.id.name);
            contactWidget = itemView.findViewById(R.id.contact);
        }
    }
}
