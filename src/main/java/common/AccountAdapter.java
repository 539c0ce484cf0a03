/*
 * Binds each item, cast to o.NotificationContent, into an inflated row and gives every bound row a
 * click listener. The listener reads the holder's position when the tap happens, not when the row
 * was bound, and passes it on only if a listener is set.
 */
package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import fi.op.android.lompsa.R;

import o.NotificationContent;

/**
 * The rows of AccountSelectorWidget's popup: each o.NotificationContent item's label (account
 * number) and amount. A tapped row is reported to the listener by its position (an Integer).
 */
public final class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.Holder> {

    /** Told the position of the tapped row. */
    public interface Listener {
        /**
         * The position arrives boxed as an Integer by autoboxing, so implementations cast it back.
         */
        void onClick(Object position);
    }

    /**
     * Typed as Object, but every entry must be a NotificationContent or binding that row throws
     * ClassCastException.
     */
    private final List<Object> items;
    /**
     * Public and may stay null; taps are then ignored.
     */
    public Listener listener;

    public AccountAdapter(List<Object> items) {
        this.items = items;
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account_selector, parent, false));
    }

    @Override
    public final void onBindViewHolder(final Holder holder, int position) {
        NotificationContent item = (NotificationContent) items.get(position);
        holder.label.setText(item.label);
        holder.amount.setText(item.amount);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A recycled or moved holder may now sit at another index, so the bound position
                // would be stale.
                int clicked = holder.getAdapterPosition();
                // NO_POSITION is returned while the row is being removed or not yet laid out, and
                // such taps are dropped.
                if (listener != null && clicked != RecyclerView.NO_POSITION) {
                    listener.onClick(clicked);
                }
            }
        });
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView label;
        final TextView amount;

        Holder(View view) {
            super(view);
            label = view.findViewById(R.id.account_selector_item_label);
            amount = view.findViewById(R.id.account_selector_item_amount);
        }
    }
}
