/*
 * Each list entry is bound to one inflated row by testing its runtime type in turn and filling a
 * title and an optional subtitle. Every row uses the same layout and holder, so getItemViewType
 * keeps its default. The list is read on every bind and count, so the page must notify the adapter
 * before its own changes to that list appear.
 */
package core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.R;

import java.util.List;

import o.PlaceholderHolder;

/**
 * Rows of PaymentSettingsPage's payment methods list: a title and a subtitle for each item (cards,
 * accounts, Siirto, credit and the add/activate rows). The list is shared with the page, which maps
 * a row position straight into it.
 */
public final class PaymentSettingsAdapter extends RecyclerView.Adapter<PaymentSettingsAdapter.Holder> {
    /**
     * Kept by reference, not copied, so row positions index straight into the page's list.
     */
    private final List<Object> items;

    public PaymentSettingsAdapter(List<Object> items) {
        this.items = items;
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row root's layout params apply.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_settings, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        // Types are tested in this order and the first match wins; an item of no listed type gets
        // a null title and a hidden subtitle rather than an error.
        Object item = items.get(position);
        Context context = holder.itemView.getContext();
        String title = null;
        String subtitle = null;
        if (item instanceof CardItem) {
            title = ((CardItem) item).name;
            subtitle = ((CardItem) item).cardNumber;
        } else if (item instanceof CardsSummaryItem) {
            title = ((CardsSummaryItem) item).title;
            // The count becomes the subtitle text, e.g. a count of 3 shows "3".
            subtitle = String.valueOf(((CardsSummaryItem) item).count);
        } else if (item instanceof AccountItem) {
            AccountItem account = (AccountItem) item;
            title = account.name;
            // An account number is shown when there is one, otherwise the count, e.g. a null
            // number with count 2 shows "2".
            subtitle = account.accountNumber != null ? account.accountNumber : String.valueOf(account.count);
        } else if (item instanceof CreditItem) {
            title = ((CreditItem) item).name;
        } else if (item instanceof SiirtoItem) {
            // Rows from here on get a fixed string title and no subtitle, so their subtitle view
            // is hidden.
            title = context.getString(R.string.payment_settings_siirto);
        } else if (item instanceof ActivateSiirtoItem) {
            title = context.getString(R.string.payment_settings_activate_siirto);
        } else if (item instanceof AddCardItem) {
            title = context.getString(R.string.payment_settings_add_card);
        } else if (item instanceof PlaceholderHolder) {
            title = context.getString(R.string.payment_settings_apply_limiitti);
        } else if (item instanceof QrCodeIntroItem || item instanceof QrCodeSettingsItem) {
            title = context.getString(R.string.payment_settings_qr);
        }
        holder.title.setText(title);
        holder.subtitle.setText(subtitle);
        // Visibility is set both ways because holders are reused: without it, a recycled row would
        // keep the visibility left by its previous item.
        holder.subtitle.setVisibility(subtitle == null ? View.GONE : View.VISIBLE);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView subtitle;

        Holder(View view) {
            super(view);
            // Both views are looked up once per holder, so binding does not search the view tree
            // for each row.
            title = view.findViewById(R.id.payment_settings_item_title);
            subtitle = view.findViewById(R.id.payment_settings_item_subtitle);
        }
    }
}
