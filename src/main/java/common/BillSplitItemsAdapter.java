/*
 * Shows BillSplitItem rows in a RecyclerView. Each holder inflated from bill_list_item_transaction
 * keeps three TextViews. Binding fills the title, subtitle and formatted amount from the item at
 * that position. getItemCount reads the list's size directly, so the list must not be null.
 */
package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.R;

import java.util.List;

import o.CurrencyFormatter;

/**
 * Rows of a bill split's payers (BillSplitTransactionDetailsPage: paid, waiting, declined): name,
 * subtitle and share [= PaidItemsAdapter].
 */
public final class BillSplitItemsAdapter extends RecyclerView.Adapter<BillSplitItemsAdapter.Holder> {
    private final List<BillSplitItem> items;

    public BillSplitItemsAdapter(List<BillSplitItem> items) {
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_list_item_transaction, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BillSplitItem item = items.get(position);
        holder.title.setText(item.title);
        holder.subtitle.setText(item.subtitle);
        // amount is in cents, and dividing by 100d gives whole units as a double before the
        // currency symbol is added. For example, 1250 becomes 12.5.
        holder.amount.setText(CurrencyFormatter.formatWithSymbol(item.amount / 100d));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView subtitle;
        final TextView amount;

        Holder(View view) {
            super(view);
            // This layout is shared with transaction rows: the subtitle fills the date view and
            // the title fills the store-name view.
            subtitle = view.findViewById(R.id.bill_item_date);
            title = view.findViewById(R.id.bill_item_store_name);
            amount = view.findViewById(R.id.bill_item_amount);
        }
    }
}
