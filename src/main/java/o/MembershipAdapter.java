/*
 * Shows one plain TextView row per membership, set to that group's name. The adapter keeps the
 * given list by reference, so the row count and binding read whatever the list holds at that time.
 */
package o;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Rows of the payment groups a payment belongs to (the accept page's membership list): each group's name. */
public final class MembershipAdapter extends RecyclerView.Adapter<MembershipAdapter.Holder> {
    private final List<Membership> memberships;

    public MembershipAdapter(List<Membership> memberships) {
        this.memberships = memberships;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is a bare TextView with no inflated layout, so Holder uses the item view itself
        // as its name field.
        return new Holder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(memberships.get(position).name);
    }

    @Override
    public int getItemCount() {
        return memberships.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(TextView view) {
            super(view);
            name = view;
        }
    }
}
