/*
 * Shows a list of SelectableItem rows, each with a title, a subtitle, a distance and an icon, and
 * allows at most one selected row. The adapter keeps the selected row in selectedPosition, with -1
 * for none. onBindViewHolder draws ok_icon for that row and empty_selection for every other row.
 * toggleSelection changes the field and tells the OnSelectListener the new value.
 */
package o;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;

import java.util.List;

public final class SelectionAdapter extends RecyclerView.Adapter {
    private List<SelectableItem> items;
    /**
     * -1 means no row is selected, and it is also the value the listener receives when a selection
     * is cleared.
     */
    private int selectedPosition = -1;
    private final OnSelectListener listener;

    public interface OnSelectListener {
        void onItemSelected(int position);
    }

    final class SelectionViewHolder extends RecyclerView.ViewHolder {
        LompsaTextView title;
        LompsaTextView subtitle;
        LompsaTextView distance;
        LompsaImageView icon;
        /**
         * Outer adapter, kept so the static toggleSelection can reach its selection state,
         * observable and listener.
         */
        final SelectionAdapter owner;

        public SelectionViewHolder(@NonNull View itemView) {
            super(itemView);

            owner = SelectionAdapter.this;

            title = itemView.findViewById(R.id.stop_name);
            subtitle = itemView.findViewById(R.id.sub_title);
            distance = itemView.findViewById(R.id.distance);
            icon = itemView.findViewById(R.id.arrow);
        }

        // Selects the tapped row, or clears the selection when the row was already selected.
        static void toggleSelection(SelectionViewHolder viewHolder) {
            // Example: with row 2 selected, tapping row 5 shows ok_icon, passes 2 and 1 to the
            // observable, stores 5 and reports 5. Tapping row 5 again shows empty_selection,
            // passes 5 and 1, stores -1 and reports -1.
            if (viewHolder.owner.selectedPosition != viewHolder.RemoteActionCompatParcelizer()) {
                viewHolder.icon.setImageDrawable(Pivo.getResourceContext().getDrawable(R.drawable.ok_icon));
                viewHolder.owner.mObservable.RemoteActionCompatParcelizer(viewHolder.owner.selectedPosition, 1);
                viewHolder.owner.selectedPosition = viewHolder.RemoteActionCompatParcelizer();
                viewHolder.owner.listener.onItemSelected(viewHolder.owner.selectedPosition);
            } else {
                viewHolder.icon.setImageDrawable(Pivo.getResourceContext().getDrawable(R.drawable.empty_selection));
                viewHolder.owner.mObservable.RemoteActionCompatParcelizer(viewHolder.owner.selectedPosition, 1);
                viewHolder.owner.selectedPosition = -1;
                viewHolder.owner.listener.onItemSelected(viewHolder.owner.selectedPosition);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SelectionViewHolder selectionViewHolder = (SelectionViewHolder) holder;

        SelectableItem item = items.get(position);

        // Each bind sets the icon from selectedPosition, so a recycled row does not keep the icon
        // of the row it showed before.
        if (selectionViewHolder.owner.selectedPosition != -1 && selectionViewHolder.owner.selectedPosition == selectionViewHolder.RemoteActionCompatParcelizer()) {
            selectionViewHolder.icon.setImageDrawable(Pivo.getResourceContext().getDrawable(R.drawable.ok_icon));
        } else {
            selectionViewHolder.icon.setImageDrawable(Pivo.getResourceContext().getDrawable(R.drawable.empty_selection));
        }

        selectionViewHolder.title.setText(item.data.name);

        // The subtitle is the item's parts joined with single spaces.
        String subTitle = TextJoiner.join(
                item.data.parts, " ");
        selectionViewHolder.subtitle.setText(subTitle);
        // The stored value is divided by 100 before formatting, so 250 is passed to
        // ValueFormatter.format as 2.5.
        double dist = item.data.value.doubleValue() /
                100.0;
        selectionViewHolder.distance.setText(ValueFormatter.format(dist));
        // Every bind sets a new click listener built from this holder.
        selectionViewHolder.itemView.setOnClickListener(new SelectionClickListener(selectionViewHolder));
    }

    public SelectionAdapter(List<SelectableItem> items, OnSelectListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stop, parent, false);
        return new SelectionViewHolder(v);
    }
}
