/*
 * RecyclerView adapter for a report. The constructor sums all entry amounts, formats the report
 * period, and flattens the response into one row list: a summary row, then date headers and
 * entries. getItemViewType recovers each row's kind from its class, and that kind picks the layout
 * in onCreateViewHolder. onBindViewHolder chooses its branch from the same class check. Entry
 * clicks go to the ItemListener passed in at construction, and the row list is filled only during
 * construction.
 */
package o;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.widget.LompsaImageView;
import fi.op.android.lompsa.widget.LompsaTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ReportListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes that getItemViewType returns and onCreateViewHolder switches on.
     */
    public final int TYPE_SUMMARY = 0;
    public final int TYPE_ITEM = 1;
    public final int TYPE_DATE = 2;
    private final ItemListener listener;
    /**
     * Row models in display order: one SummaryItem at index 0, then DateHeader and ReportEntry
     * objects; adapter position i is index i in this list.
     */
    private List<Object> items = new ArrayList();
    /**
     * Running sum of every entry amount in the entries' own unit; the summary row divides it by
     * 100, so 12345 is passed to AmountFormatter as 123.45.
     */
    private double total = 0;
    /**
     * Formatted report period, shown in the summary row's date range view.
     */
    private String totalFormatted;

    public interface ItemListener {
        void onItemClick(ReportEntry entry);
    }

    public final class SummaryViewHolder extends RecyclerView.ViewHolder {
        /**
         * Outer adapter reference through which binding reads total and totalFormatted.
         */
        final ReportListAdapter outer;
        LompsaTextView amountView;
        LompsaTextView dateRangeView;

        SummaryViewHolder(View view) {
            super(view);
            this.outer = ReportListAdapter.this;
            this.amountView = (LompsaTextView) view.findViewById(2131362141);
            this.dateRangeView = (LompsaTextView) view.findViewById(2131362142);
        }
    }

    public final class DateHeaderViewHolder extends RecyclerView.ViewHolder {
        final ReportListAdapter outer;
        LompsaTextView dateView;

        DateHeaderViewHolder(View view) {
            super(view);
            this.outer = ReportListAdapter.this;
            this.dateView = (LompsaTextView) view.findViewById(2131362134);
        }
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout container;
        LompsaTextView amountView;
        View divider;
        LompsaImageView iconView;
        Guideline guideline;
        LompsaTextView noteView;
        LompsaTextView titleView;

        ItemViewHolder(View view) {
            super(view);
            this.container = (ConstraintLayout) view.findViewById(2131362138);
            this.amountView = (LompsaTextView) view.findViewById(2131362133);
            this.titleView = (LompsaTextView) view.findViewById(2131362139);
            this.noteView = (LompsaTextView) view.findViewById(2131362140);
            this.divider = view.findViewById(2131362135);
            this.guideline = (Guideline) view.findViewById(2131362136);
            this.iconView = (LompsaImageView) view.findViewById(2131362137);
        }
    }

    /**
     * Marker row with no data; only its class matters, making getItemViewType return TYPE_SUMMARY.
     */
    public final class SummaryItem {
        final ReportListAdapter outer;

        SummaryItem() {
            this.outer = ReportListAdapter.this;
        }
    }

    /**
     * One day's header row, holding its text already formatted by buildItems.
     */
    public final class DateHeader {
        String dateText;

        DateHeader() {
        }
    }

    /**
     * Each entry's amount is unboxed with doubleValue, so every entry needs a non-null amount
     * before the rows are built.
     */
    public ReportListAdapter(ReportResponse response, ItemListener itemlistener) {
        this.listener = itemlistener;
        for (ReportEntry entry : response.report.entries) {
            this.total += entry.amount.doubleValue();
        }
        this.totalFormatted = ReportFormatting.formatPeriod(response.report.period);
        buildItems(response);
    }

    // Summary first, then the entries with a date header before each new day.
    private void buildItems(ReportResponse response) {
        this.items.add(0, new SummaryItem());
        DateHeader dateheader = new DateHeader();
        // With no entries the list holds only the summary row, so getItemCount returns 1 and no
        // date header is added.
        if (response.report.entries.isEmpty()) {
            return;
        }
        // The first entry's timestamp seeds both the first header and the comparison time j, so
        // the first loop pass matches and adds no second header.
        long longValue = response.report.entries.get(0).timestamp.longValue();
        dateheader.dateText = DateFormat.format("EEEE dd.MM.", new Date(longValue)).toString();
        this.items.add(dateheader);
        long j = longValue;
        for (ReportEntry entry : response.report.entries) {
            // Only the day-of-month digits of this entry and of the last header's timestamp are
            // compared. When they differ, a header for this entry's date goes in before the entry.
            // Entries timed on day 05, 05 and then 06 give header, entry, entry, header, entry.
            // Entries are not sorted here, so headers follow the order the response supplies.
            if (!DateFormat.format("dd", new Date(j)).equals(DateFormat.format("dd", new Date(entry.timestamp.longValue())))) {
                dateheader = new DateHeader();
                j = entry.timestamp.longValue();
                dateheader.dateText = DateFormat.format("EEEE dd.MM.", new Date(j)).toString();
                this.items.add(dateheader);
            }
            this.items.add(entry);
        }
    }

    @Override
    public final int getItemViewType(int i) {
        Object obj = this.items.get(i);
        if (obj instanceof SummaryItem) {
            return this.TYPE_SUMMARY;
        }
        if (obj instanceof ReportEntry) {
            return this.TYPE_ITEM;
        }
        // Objects of any other class fall back to TYPE_ITEM, the same layout onCreateViewHolder
        // uses by default.
        return obj instanceof DateHeader ? this.TYPE_DATE : this.TYPE_ITEM;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate;
        // Every type other than TYPE_SUMMARY and TYPE_DATE inflates the entry row.
        switch (i) {
            case TYPE_SUMMARY:
                // Rows are inflated with the context from Pivo.getContext rather than viewGroup's
                // own, and attachToRoot is false because RecyclerView attaches each row itself.
                inflate = LayoutInflater.from(Pivo.getContext()).inflate(2131558457, viewGroup, false);
                return new SummaryViewHolder(inflate);
            case TYPE_DATE:
                inflate = LayoutInflater.from(Pivo.getContext()).inflate(2131558455, viewGroup, false);
                return new DateHeaderViewHolder(inflate);
            default:
                inflate = LayoutInflater.from(Pivo.getContext()).inflate(2131558456, viewGroup, false);
                return new ItemViewHolder(inflate);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The branch follows the model's class, and the cast relies on onCreateViewHolder having
        // built the matching holder for this position's view type.
        Object obj = this.items.get(i);
        if (obj instanceof SummaryItem) {
            SummaryViewHolder summaryViewHolder = (SummaryViewHolder) holder;
            // Stored amounts are divided by 100 before formatting, like each entry row's amount
            // below.
            summaryViewHolder.amountView.setText(AmountFormatter.format(summaryViewHolder.outer.total / 100.0d));
            summaryViewHolder.dateRangeView.setText(summaryViewHolder.outer.totalFormatted);
            return;
        } else if (obj instanceof ReportEntry) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            ItemListener itemListener = this.listener;
            // A fresh handler is set on every bind, so a recycled row always reports the entry it
            // is currently showing.
            itemViewHolder.container.setOnClickListener(new ItemClickHandler(itemViewHolder, itemListener, (ReportEntry) this.items.get(i)));
            itemViewHolder.iconView.setImageDrawable(Pivo.getInstance().getResources().getDrawable(ReportFormatting.getIconRes((ReportEntry) this.items.get(i)), null));
            itemViewHolder.amountView.setText(AmountFormatter.format(((ReportEntry) this.items.get(i)).amount.doubleValue() / 100.0d));
            LompsaTextView lompsaTextView = itemViewHolder.titleView;
            // Title falls back from the details name to the description to the default title.
            String str = ((ReportEntry) this.items.get(i)).details.name;
            String title;
            // An empty name counts as missing, so name "" with description "Rent" shows Rent; when
            // both are null or empty, defaultTitle is shown as it stands.
            if (str != null && str.length() != 0) {
                title = ((ReportEntry) this.items.get(i)).details.name;
            } else {
                title = ((ReportEntry) this.items.get(i)).description;
                if (title == null || title.length() == 0) {
                    title = ((ReportEntry) this.items.get(i)).defaultTitle;
                }
            }
            lompsaTextView.setText(title);
            // Rows with a note move the guideline to 0.5 and make the note label VISIBLE (0) with
            // a fixed string resource. Rows without a note set the guideline to 1.0 and make the
            // label GONE (8).
            if (((ReportEntry) this.items.get(i)).hasNote) {
                itemViewHolder.guideline.setGuidelinePercent(0.5f);
                itemViewHolder.noteView.setVisibility(0);
                itemViewHolder.noteView.setText(2131887108);
            } else {
                itemViewHolder.guideline.setGuidelinePercent(1.0f);
                itemViewHolder.noteView.setVisibility(8);
            }
            // No divider right before a date header.
            if (i == this.items.size()) {
                itemViewHolder.divider.setVisibility(8);
                return;
            } else if (i + 1 >= this.items.size() || !(this.items.get(i + 1) instanceof DateHeader)) {
                itemViewHolder.divider.setVisibility(0);
                return;
            } else {
                itemViewHolder.divider.setVisibility(8);
                return;
            }
        } else if (obj instanceof DateHeader) {
            DateHeaderViewHolder dateHeaderViewHolder = (DateHeaderViewHolder) holder;
            dateHeaderViewHolder.dateView.setText(((DateHeader) this.items.get(i)).dateText);
            return;
        } else {
            return;
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
}
