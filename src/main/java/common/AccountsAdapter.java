/*
 * Shows the accounts in a RecyclerView and keeps at most one of them chosen, marked by the row's
 * activated state. A tap works out the new choice, rebinds the rows that changed and then reports
 * the new index to the listener.
 */
package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.R;

import java.util.List;

import core.Selection;

/**
 * The user's accounts, one row each (name and account number), in list order. Tapping a row
 * chooses it; tapping the chosen row again clears the choice. The listener hears each change.
 */
public final class AccountsAdapter extends RecyclerView.Adapter<AccountsAdapter.AccountHolder> {
    private final List<PaymentMethod> accounts;
    private final Selection.Listener listener;
    /**
     * -1 means nothing is chosen; otherwise it is an index into accounts.
     */
    private int selectedPosition = -1;

    public AccountsAdapter(List<PaymentMethod> accounts, Selection.Listener listener) {
        this.accounts = accounts;
        this.listener = listener;
    }

    @Override
    public final AccountHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account, parent, false);
        return new AccountHolder(view);
    }

    @Override
    public final void onBindViewHolder(final AccountHolder holder, int position) {
        // A method with null details shows empty name and number rather than failing.
        PaymentMethod.Details details = accounts.get(position).details;
        holder.name.setText(details != null ? details.name : null);
        holder.number.setText(details != null ? details.accountNumber : null);
        // Reset on every bind so that a recycled row does not keep the mark of the row it showed
        // before.
        holder.itemView.setActivated(position == selectedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at tap time; the bound position may be stale once rows have moved.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Example: with row 2 chosen, a tap on 5 gives previous 2, chosen 5, rebinds 2 and
                // 5 and reports 5; a second tap on 5 gives -1, rebinds only 5 and reports -1.
                int previous = selectedPosition;
                selectedPosition = position == previous ? -1 : position;
                // The old row must be rebound or it would stay marked next to the new one.
                if (previous != -1) {
                    notifyItemChanged(previous);
                }
                if (selectedPosition != -1) {
                    notifyItemChanged(selectedPosition);
                }
                if (listener != null) {
                    // The listener gets -1 when the choice has been cleared.
                    listener.onSelected(selectedPosition);
                }
            }
        });
    }

    @Override
    public final int getItemCount() {
        // A null list gives zero rows instead of a NullPointerException.
        return accounts == null ? 0 : accounts.size();
    }

    static final class AccountHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView number;

        AccountHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.account_name);
            number = (TextView) view.findViewById(R.id.account_number);
        }
    }
}
