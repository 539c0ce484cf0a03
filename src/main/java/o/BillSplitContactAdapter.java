/*
 * Shows a list of BillSplitContact entries in a RecyclerView, each row being a
 * BillSplitReceiptItem view built in code from the application context. The list is stored by
 * reference and read on every count and bind, so it must not be null, and changes to it show only
 * after the adapter is notified.
 */
package o;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.app.Pivo;

import java.util.List;

public final class BillSplitContactAdapter extends RecyclerView.Adapter<BillSplitContactAdapter.ContactViewHolder> {
    private List<BillSplitContact> contacts;

    public static final class ContactViewHolder extends RecyclerView.ViewHolder {
        public ContactViewHolder(View view) {
            super(view);
        }
    }

    public BillSplitContactAdapter(List<BillSplitContact> list) {
        this.contacts = list;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.contacts.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent and view type are ignored, so every row gets the same view type, and the last
        // position is passed to setContact as a flag.
        return new ContactViewHolder(new fi.op.android.lompsa.adapter.listitem.BillSplitReceiptItem(Pivo.getAppContext()));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(ContactViewHolder contactViewHolder, int i) {
        ((fi.op.android.lompsa.adapter.listitem.BillSplitReceiptItem) contactViewHolder.itemView).setContact(this.contacts.get(i), i == this.contacts.size() - 1);
    }
}
