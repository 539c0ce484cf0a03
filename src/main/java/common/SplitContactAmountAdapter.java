/*
 * Binds each Contact in elements to a plain padded TextView showing its name and, on a second
 * line, its share formatted as currency.
 */
package common;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import o.CurrencyFormatter;

/**
 * The recipients of a bill split on the amount page (LompsaSplitContactWithAmountListContainer),
 * each with the name and the share of the amount it pays.
 */
public final class SplitContactAmountAdapter extends RecyclerView.Adapter<SplitContactAmountAdapter.Holder> {

    static final class Holder extends RecyclerView.ViewHolder {
        Holder(TextView view) {
            super(view);
        }
    }

    private final Context context;
    /**
     * The list is public and can be replaced; nothing here notifies the RecyclerView of changes.
     */
    public List<Contact> elements;

    public SplitContactAmountAdapter(Context context, List<Contact> elements) {
        this.context = context;
        this.elements = elements;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before contacts are set.
        return elements == null ? 0 : elements.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // 8 dp converted to pixels for this screen, applied on all four sides.
        int padding = (int) DisplayUtils.dpToPx(8);
        view.setPadding(padding, padding, padding, padding);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Shares are in cents and are divided by 100.0 before formatting, e.g. 1250 becomes 12.5.
        Contact contact = elements.get(position);
        ((TextView) holder.itemView).setText(contact.getName() + "\n"
                + CurrencyFormatter.format(contact.getShareAmount() / 100.0));
    }
}
