/*
 * Builds every buddy tile in code rather than from a layout and binds it to the item at its
 * position. Contacts are shown as given, and groups through a Contact made from their name and id.
 * Click and long-click listeners are set again on every bind, so a recycled tile reports the item
 * it currently shows.
 */
package core;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import common.Contact;
import fi.op.android.lompsa.widget.mainview.MainViewBuddyItem;
import o.GroupInfo;

/**
 * The main view's payment buddies row (MainViewPaymentBuddies): groups, favourite contacts and empty
 * slots (Placeholder), each a buddy tile. A tap hands the item to the callback's onClick, a long
 * press to onSelect.
 */
public final class RecipientAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface Callback {
        void onClick(Object item);

        void onSelect(Object item);
    }

    private final List<Object> items;
    private final Callback callback;

    public RecipientAdapter(List<Object> items, Callback callback) {
        this.items = items;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The tile gets a null attribute set; the empty anonymous subclass is needed because
        // RecyclerView.ViewHolder is abstract.
        MainViewBuddyItem tile = new MainViewBuddyItem(parent.getContext(), null);
        return new RecyclerView.ViewHolder(tile) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MainViewBuddyItem tile = (MainViewBuddyItem) holder.itemView;
        final Object item = items.get(position);
        // Anything other than a Contact or GroupInfo, such as a Placeholder, is not passed to
        // setBuddy.
        if (item instanceof Contact) {
            tile.setBuddy((Contact) item);
        } else if (item instanceof GroupInfo) {
            tile.setBuddy(new Contact(((GroupInfo) item).name, ((GroupInfo) item).id));
        }
        // The lambdas capture the bound object, not the position, so a tap reports that item even
        // if positions shift later.
        tile.setOnClickListener(view -> callback.onClick(item));
        tile.setOnLongClickListener(view -> {
            callback.onSelect(item);
            // Returning true consumes the long press, so it does not also fire the click listener.
            return true;
        });
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // Contacts and groups are type 0 and anything else type 1, yet onCreateViewHolder builds
        // the same tile for both.
        return item instanceof Contact || item instanceof GroupInfo ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
