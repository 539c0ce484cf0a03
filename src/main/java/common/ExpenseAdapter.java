/*
 * Binds each expense to a row inflated from item_group_expense: its name, its formatted total, and
 * a balance line chosen by the expense's state. A tap on the row is reported to the listener given
 * at construction. The list is a public field that getItemCount reads, so a null list shows no
 * rows.
 */
package common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.math.BigInteger;
import java.util.List;

import fi.op.android.lompsa.R;
import o.CurrencyFormatter;
import o.Expense;
import o.SplitParticipant;

/**
 * The expenses of a payment group (GroupPaymentsPage): name, total and the signed-in user's
 * balance in it — what the others still owe when the user paid it, what the user still owes
 * otherwise — or "settled". Amounts are in cents.
 */
public final class ExpenseAdapter extends RecyclerView.Adapter<ExpenseAdapter.ExpenseViewHolder> {

    public interface OnExpenseClickListener {
        void onExpenseClicked(Expense expense);
    }

    private final Context context;
    /**
     * The field is public so the list can be swapped, but RecyclerView only redraws after one of
     * the adapter's notify calls.
     */
    public List<? extends Expense> items;
    private final OnExpenseClickListener listener;

    public ExpenseAdapter(Context context, List<? extends Expense> items, OnExpenseClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public ExpenseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExpenseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group_expense, parent, false));
    }

    @Override
    public void onBindViewHolder(ExpenseViewHolder holder, int position) {
        final Expense expense = items.get(position);
        holder.name.setText(expense.name);
        holder.amount.setText(euros(expense.amount));
        // Settled is checked first, so it wins even for an expense the user owns. Otherwise the
        // owner sees the sum of all shares, and anyone else sees their own share's toPay.
        if (expense.isSettled()) {
            holder.balance.setText(context.getString(R.string.expense_settled));
        } else if (expense.owner) {
            holder.balance.setText(context.getString(R.string.expense_owed_to_you, euros(expense.sumShares())));
        } else {
            SplitParticipant share = expense.findCurrentUserShare();
            // When the current user has no share, euros receives null and shows a zero amount.
            holder.balance.setText(context.getString(R.string.expense_you_owe, euros(share != null ? share.toPay : null)));
        }
        // A new listener is attached on each bind and captures this position's expense, so a
        // recycled holder reports the expense it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onExpenseClicked(expense);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    private static String euros(BigInteger cents) {
        // Cents are converted to euros before formatting, with a space and the euro sign appended;
        // for example, 1999 is passed as 19.99. A null amount counts as 0.
        return CurrencyFormatter.format(cents == null ? 0 : cents.doubleValue() / 100.0) + " \u20ac";
    }

    /**
     * Caches the row's three text views, so binding does not search the row again each time.
     */
    static final class ExpenseViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView amount;
        final TextView balance;

        ExpenseViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.expense_name);
            amount = view.findViewById(R.id.expense_amount);
            balance = view.findViewById(R.id.expense_balance);
        }
    }
}
