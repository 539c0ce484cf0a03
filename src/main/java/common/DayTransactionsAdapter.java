/*
 * Fills each row of the platform's two-line list layout with one transaction: a label on the first
 * line and its amount on the second. Row views that the list hands back are reused.
 */
package common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import o.CurrencyFormatter;

/**
 * The rows of a balance graph day's events: what each transaction was and its amount.
 */
public class DayTransactionsAdapter extends ArrayAdapter<Transaction> {

    public DayTransactionsAdapter(Context context, List<Transaction> transactions) {
        // The text1 id is the one ArrayAdapter would fill by default, but getView below sets both
        // lines itself.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, transactions);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        // Amounts are in cents, so an amount of 1250 is passed to the formatter as 12.5.
        Transaction transaction = getItem(position);
        // The label falls back from the note to the receiver name, and then to the category name.
        String name = transaction.note != null ? transaction.note
                : transaction.receiverName != null ? transaction.receiverName : transaction.categoryName;
        ((TextView) row.findViewById(android.R.id.text1)).setText(name);
        ((TextView) row.findViewById(android.R.id.text2)).setText(
                CurrencyFormatter.formatWithSymbol(transaction.amount.doubleValue() / 100.0d));
        return row;
    }
}
