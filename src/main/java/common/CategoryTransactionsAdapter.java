/*
 * Binds a category's transactions to RecyclerView rows. The list is taken once from the response
 * at construction. Each bind picks the other party by the sign of the amount, writes the date and
 * the amount in euros, and sets a fresh click handler that passes that row's transaction to the
 * listener.
 */
package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaTextView;

import o.CurrencyFormatter;

/**
 * Rows of a category's transactions (CategoryTransactionsPage): the other party, the date and the
 * amount; a tap hands the transaction to the listener.
 */
public class CategoryTransactionsAdapter extends RecyclerView.Adapter<CategoryTransactionsAdapter.Row> {

    public interface OnTransactionClickListener {
        void onTransactionClicked(Transaction model);
    }

    private final List<Transaction> transactions;
    private final OnTransactionClickListener listener;

    public CategoryTransactionsAdapter(CategoryTransactionsResponse response, OnTransactionClickListener listener) {
        // A response without transactions becomes an empty list, so getItemCount returns 0 instead
        // of failing on null.
        this.transactions = response.transactions != null ? response.transactions : new ArrayList<Transaction>();
        this.listener = listener;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_transaction, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        final Transaction transaction = transactions.get(position);
        // A negative amount is money paid out, so the receiver is named. Zero or a positive amount
        // names the sender.
        boolean paid = transaction.amount.signum() < 0;
        row.name.setText(paid ? transaction.receiverName : transaction.senderName);
        // The pattern drops leading zeros from both day and month.
        row.date.setText(new SimpleDateFormat("d.M.yyyy").format(new Date(transaction.date)));
        // Amounts are in cents, so -1250 is passed to the formatter as -12.5.
        row.amount.setText(CurrencyFormatter.format(transaction.amount.doubleValue() / 100));
        // A new handler on every bind keeps a recycled row from opening the transaction it showed
        // earlier.
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onTransactionClicked(transaction);
            }
        });
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    static final class Row extends RecyclerView.ViewHolder {
        final LompsaTextView name;
        final LompsaTextView date;
        final LompsaTextView amount;

        Row(View view) {
            super(view);
            name = view.findViewById(R.id.transaction_name);
            date = view.findViewById(R.id.transaction_date);
            amount = view.findViewById(R.id.transaction_amount);
        }
    }
}
