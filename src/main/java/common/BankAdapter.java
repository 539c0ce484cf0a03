/*
 * Lists BankItem entries in a RecyclerView. onCreateViewHolder inflates R.layout.item_bank, and
 * each BankHolder finds its name TextView once. onBindViewHolder then writes the name of the bank
 * at that position into it. getItemCount reports zero for a null list, so binding is never asked
 * for then.
 */
package common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.R;

import java.util.List;

/**
 * The banks of the bank selection grid, one tile each, in list order; a null list shows none.
 */
public final class BankAdapter extends RecyclerView.Adapter<BankAdapter.BankHolder> {
    private final List<BankItem> banks;

    public BankAdapter(List<BankItem> banks) {
        // Stores the caller's list itself, so later changes to it show only after the adapter is
        // notified.
        this.banks = banks;
    }

    @Override
    public final BankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank, parent, false);
        return new BankHolder(view);
    }

    @Override
    public final void onBindViewHolder(BankHolder holder, int position) {
        holder.name.setText(banks.get(position).name);
    }

    @Override
    public final int getItemCount() {
        return banks == null ? 0 : banks.size();
    }

    static final class BankHolder extends RecyclerView.ViewHolder {
        final TextView name;

        BankHolder(View view) {
            super(view);
            // Looked up once per holder, so each rebind while scrolling skips the view search.
            name = (TextView) view.findViewById(R.id.bank_name);
        }
    }
}
