/*
 * Click handler that ReportListAdapter creates for each bound entry row; a click passes the entry
 * captured at bind time to the adapter's ItemListener.
 */
package o;

import android.view.View;

final class ItemClickHandler implements View.OnClickListener {
    final ReportListAdapter.ItemViewHolder holder;
    final ReportListAdapter.ItemListener listener;
    final ReportEntry item;

    ItemClickHandler(ReportListAdapter.ItemViewHolder itemViewHolder, ReportListAdapter.ItemListener itemListener, ReportEntry entry) {
        this.holder = itemViewHolder;
        this.listener = itemListener;
        this.item = entry;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onItemClick(this.item);
    }
}
