/*
 * RecyclerView adapter that reads the public selectedContacts list on every bind and count and
 * never calls a notify method itself, so code that replaces or edits that list must notify the
 * adapter for the rows to change.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import common.Contact;
import fi.op.android.lompsa.R;

/**
 * The people picked for a payment group (GroupMemberSelectionContent): one row per contact with
 * the name (the number when there is none); a tap on a row goes to the listener.
 */
public final class GroupMemberAdapter extends RecyclerView.Adapter<GroupMemberAdapter.ContactViewHolder> {

    public interface Listener {
        void onContactClicked(Contact contact);
    }

    public List<Contact> selectedContacts;
    public Listener onContactClicked;

    /**
     * The list is kept by reference, not copied; null is allowed and shows no rows.
     */
    public GroupMemberAdapter(List<Contact> selectedContacts) {
        this.selectedContacts = selectedContacts;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still gives the inflated row the parent's layout params.
        return new ContactViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_member, parent, false));
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        final Contact contact = selectedContacts.get(position);
        String name = contact.getName();
        // A null or empty name falls back to the phone, e.g. name "" with phone "0401" shows
        // "0401".
        holder.name.setText(name != null && name.length() != 0 ? name : contact.getPhone());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, so it can be set or swapped after rows
                // are bound; while it is null, taps do nothing.
                if (onContactClicked != null) {
                    onContactClicked.onContactClicked(contact);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return selectedContacts == null ? 0 : selectedContacts.size();
    }

    static final class ContactViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ContactViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_group_member_name);
        }
    }
}
