/*
 * Shows a mixed list of contacts in a RecyclerView, using a device-contact row for each
 * DeviceContact and a P2P row for anything else. In multi-select mode, the shared selected list is
 * reconciled with every row as it binds. Device rows match by phone number, raw or normalized, and
 * P2P rows match by equality. A row click toggles that contact in selected, stores the clicked
 * position in lastPosition, rebinds that single row and reports the item view and its new state to
 * selectionListener. The last row gets an 80 dp bottom margin, and every other row is reset to
 * zero.
 */
package o;

import android.view.View;
import android.view.ViewGroup;

import fi.op.android.lompsa.adapter.listitem.DeviceContactItem;
import fi.op.android.lompsa.adapter.listitem.P2PContactItem;
import fi.op.android.lompsa.app.Pivo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ContactListAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied, so the caller's later changes show up here only after the
     * caller sends notify calls.
     */
    public final List<Contact> contacts;
    /**
     * getItemViewType returns one of these two values, and onCreateViewHolder builds the matching
     * holder for it.
     */
    public final int deviceViewType = 0;
    public final int p2pViewType = 1;
    /**
     * Starts at -1 and is overwritten with the adapter position of each clicked row.
     */
    public int lastPosition = -1;
    /**
     * When false, binding clears the selected look and clicks report true without touching
     * selected.
     */
    public boolean multiSelect = false;
    /**
     * Shared by binding and the click handlers; binding may add or remove entries so the list
     * follows what rows show.
     */
    public List<Contact> selected = new ArrayList<>();
    /**
     * While null, clicks change nothing: no toggling, no refresh and no callback.
     */
    public SelectionListener selectionListener;

    /**
     * Holds no fields; binding casts itemView back to DeviceContactItem.
     */
    public static final class DeviceContactHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public DeviceContactHolder(View view) {
            super(view);
        }
    }

    public static final class P2PContactHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public P2PContactHolder(View view) {
            super(view);
        }
    }

    /**
     * Receives the clicked item view, not the contact, together with its new selected state.
     */
    public interface SelectionListener {
        void onSelectionChanged(Object item, boolean selected);
    }

    public ContactListAdapter(List<Contact> list) {
        this.contacts = list;
    }

    @Override
    public final int getItemViewType(int position) {
        return this.contacts.get(position) instanceof DeviceContact ? this.deviceViewType : this.p2pViewType;
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Views are built in code with Pivo.getInstance() as the context; parent is not used.
        if (viewType == this.deviceViewType) {
            DeviceContactItem deviceContactItem = new DeviceContactItem(Pivo.getInstance());
            return new DeviceContactHolder(deviceContactItem);
        }
        P2PContactItem p2PContactItem = new P2PContactItem(Pivo.getInstance());
        return new P2PContactHolder(p2PContactItem);
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        // An empty list skips binding, which leaves the recycled view as it was.
        if (!this.contacts.isEmpty() && position <= this.contacts.size()) {
            Contact contact = this.contacts.get(position);
            if (this.contacts.get(position) instanceof DeviceContact) {
                DeviceContactHolder deviceContactHolder = (DeviceContactHolder) holder;
                DeviceContactItem deviceContactItem = (DeviceContactItem) deviceContactHolder.itemView;
                deviceContactItem.setContact(contact);
                if (this.multiSelect) {
                    Contact currentContact = deviceContactItem.contact;
                    Iterator<Contact> it = this.selected.iterator();
                    boolean isSelected;
                    // Contacts match when their numbers are equal as stored or after normalization.
                    while (true) {
                        if (!it.hasNext()) {
                            isSelected = false;
                            break;
                        }
                        Contact selectedContact = it.next();
                        // Each normalized comparison is one-way: one side is normalized and the
                        // other is compared raw, and the two normalized values are never compared
                        // with each other.
                        if (currentContact.getPhoneNumber().equals(selectedContact.getPhoneNumber())
                                || PhoneNumbers.normalize(currentContact.getPhoneNumber()).equals(selectedContact.getPhoneNumber())
                                || PhoneNumbers.normalize(selectedContact.getPhoneNumber()).equals(currentContact.getPhoneNumber())) {
                            currentContact.getPhoneNumber();
                            currentContact.getName();
                            isSelected = true;
                            break;
                        }
                    }
                    deviceContactItem.setSelected(isSelected);
                    // A match adds the bound contact unless it is already present or is a
                    // DeviceContact whose id is 12345.
                    if (isSelected && !this.selected.contains(currentContact) && currentContact instanceof DeviceContact
                            && ((DeviceContact) currentContact).id != 12345) {
                        this.selected.add(currentContact);
                    } else if (!isSelected) {
                        try {
                            this.selected.remove(currentContact);
                        } catch (Exception unused) {
                        }
                    }
                } else {
                    deviceContactItem.setSelected(false);
                }
                // Reset on every bind so the listener uses this holder, whose position is read
                // only when clicked.
                deviceContactItem.setOnClickListener(view -> onDeviceContactClicked(this, deviceContactHolder, view));
                // Example: with 5 contacts, only position 4 gets the 80 dp margin. Because views
                // are recycled, other rows must set it back to 0.
                if (position == this.contacts.size() - 1) {
                    androidx.recyclerview.widget.RecyclerView.LayoutParams layoutParams = (androidx.recyclerview.widget.RecyclerView.LayoutParams) deviceContactItem.getLayoutParams();
                    // Layout params can be null before the view is attached, and then the margin
                    // is left alone.
                    if (layoutParams != null) {
                        layoutParams.bottomMargin = (int) DisplayUtils.dpToPx(80.0f);
                        deviceContactHolder.itemView.setLayoutParams(layoutParams);
                    }
                    return;
                }
                androidx.recyclerview.widget.RecyclerView.LayoutParams layoutParams = (androidx.recyclerview.widget.RecyclerView.LayoutParams) deviceContactItem.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.bottomMargin = 0;
                    deviceContactHolder.itemView.setLayoutParams(layoutParams);
                }
                return;
            }
            P2PContactHolder p2PContactHolder = (P2PContactHolder) holder;
            P2PContactItem p2PContactItem = (P2PContactItem) p2PContactHolder.itemView;
            p2PContactItem.setContact(contact);
            // P2P rows check selection only by list equality, with no phone-number matching.
            if (!this.multiSelect) {
                p2PContactItem.setSelected(false);
            } else {
                Contact currentContact = p2PContactItem.contact;
                boolean contains = this.selected.contains(currentContact);
                p2PContactItem.setSelected(contains);
                if (contains && !this.selected.contains(currentContact)) {
                    this.selected.add(currentContact);
                } else if (!contains) {
                    try {
                        this.selected.remove(currentContact);
                    } catch (Exception unused) {
                    }
                }
            }
            // Same per-bind listener reset as for device rows.
            p2PContactItem.setOnClickListener(view -> onP2PContactClicked(this, p2PContactHolder, view));
            if (position == this.contacts.size() - 1) {
                androidx.recyclerview.widget.RecyclerView.LayoutParams layoutParams = (androidx.recyclerview.widget.RecyclerView.LayoutParams) p2PContactItem.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.bottomMargin = (int) DisplayUtils.dpToPx(80.0f);
                    p2PContactHolder.itemView.setLayoutParams(layoutParams);
                }
                return;
            }
            androidx.recyclerview.widget.RecyclerView.LayoutParams layoutParams = (androidx.recyclerview.widget.RecyclerView.LayoutParams) p2PContactItem.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.bottomMargin = 0;
                p2PContactHolder.itemView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public final int getItemCount() {
        // An empty contacts list gives no rows.
        return this.contacts.size();
    }

    /**
     * Toggles a device contact. Deselecting also removes every other selected entry whose phone
     * number matches by the same three-way test. Example: if A and B share a number, tapping a
     * selected A removes both.
     */
    static void onDeviceContactClicked(ContactListAdapter adapter, DeviceContactHolder holder, View view) {
        if (adapter.selectionListener != null) {
            boolean isSelected;
            if (adapter.multiSelect) {
                DeviceContact contact = ((DeviceContactItem) holder.itemView).contact;
                if (!adapter.selected.contains(contact)) {
                    adapter.selected.add(contact);
                    isSelected = true;
                } else {
                    try {
                        adapter.selected.remove(contact);
                        Iterator<Contact> it = adapter.selected.iterator();
                        while (it.hasNext()) {
                            Contact other = it.next();
                            if (contact.getPhoneNumber().equals(other.getPhoneNumber())
                                    || PhoneNumbers.normalize(contact.getPhoneNumber()).equals(other.getPhoneNumber())
                                    || PhoneNumbers.normalize(other.getPhoneNumber()).equals(contact.getPhoneNumber())) {
                                it.remove();
                            }
                        }
                        isSelected = false;
                    } catch (Exception unused) {
                        isSelected = true;
                    }
                }
            } else {
                // Single-select mode always reports a selection and leaves the selected list
                // untouched.
                isSelected = true;
            }
            // Rebinding only this row makes onBindViewHolder reconcile it against the updated
            // list.
            int position = adapter.lastPosition = holder.getAdapterPosition();
            adapter.notifyItemRangeChanged(position, 1);
            if (view instanceof DeviceContactItem) {
                DeviceContactItem item = (DeviceContactItem) view;
                adapter.selectionListener.onSelectionChanged(item, isSelected);
            }
        }
    }

    /**
     * Toggles a P2P contact by equality only, with no removal of entries that share the same
     * number.
     */
    static void onP2PContactClicked(ContactListAdapter adapter, P2PContactHolder holder, View view) {
        if (adapter.selectionListener != null) {
            boolean isSelected;
            if (adapter.multiSelect) {
                Contact contact = ((P2PContactItem) holder.itemView).contact;
                if (!adapter.selected.contains(contact)) {
                    adapter.selected.add(contact);
                    isSelected = true;
                } else {
                    try {
                        adapter.selected.remove(contact);
                        isSelected = false;
                    } catch (Exception unused) {
                        isSelected = true;
                    }
                }
            } else {
                isSelected = true;
            }
            int position = adapter.lastPosition = holder.getAdapterPosition();
            adapter.notifyItemRangeChanged(position, 1);
            if (view instanceof P2PContactItem) {
                P2PContactItem item = (P2PContactItem) view;
                adapter.selectionListener.onSelectionChanged(item, isSelected);
            }
        }
    }
}
