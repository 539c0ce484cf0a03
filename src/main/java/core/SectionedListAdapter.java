/*
 * Wraps each row of a SectionedAdapter in a vertical LinearLayout with a section header above the
 * item view. The wrapper and its header are built once; a recycled wrapper keeps its header and
 * swaps only the content, and every call then reapplies the header color, visibility, title and
 * description for the position.
 */
package core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import fi.op.android.lompsa.widget.SectionedListView;

public final class SectionedListAdapter extends HeaderViewListAdapter {
    private Context context;
    private SectionedAdapter adapter;
    /**
     * 0 means no override; any other ARGB value is painted inside the header on every bind, so
     * fully transparent cannot be chosen.
     */
    public int headerColor = 0;
    /**
     * Read only when a wrapper is built, so changing it affects new rows but not recycled ones.
     */
    public SectionedListView.HeaderStyle headerStyle = SectionedListView.HeaderStyle.GRAY;

    public SectionedListAdapter(SectionedAdapter sectionedAdapter, Context context) {
        // Null header and footer lists add no rows, so positions pass straight to the wrapped
        // adapter.
        super(null, null, sectionedAdapter);
        adapter = sectionedAdapter;
        this.context = context;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        LinearLayout linearlayout;
        View header;
        if (view != null) {
            // Reuse the wrapper: keep its header and swap in the recycled content view.
            linearlayout = (LinearLayout) view;
            // Child 1 is the old item view, given back to the wrapped adapter as its convertView.
            header = linearlayout.findViewById(2131362967);
            view = linearlayout.getChildAt(1);
            // Removing and then appending keeps the content at index 1 for the next recycle.
            linearlayout.removeViewAt(1);
            linearlayout.addView(super.getView(i, view, linearlayout));
        } else {
            linearlayout = new LinearLayout(context);
            // 1 is LinearLayout.VERTICAL, which stacks the header over the content.
            linearlayout.setOrientation(1);
            View content = super.getView(i, null, linearlayout);
            int layoutResId = 0;
            // Each header style has its own layout; GRAPH_PAST and WHITE also share one background
            // color below.
            switch (headerStyle) {
                case SEARCH:
                    layoutResId = 2131558568;
                    break;
                case GRAPH_PAST:
                    layoutResId = 2131558567;
                    break;
                case WHITE:
                    layoutResId = 2131558569;
                    break;
                case GRAY:
                    layoutResId = 2131558565;
                    break;
                default:
                    break;
            }
            header = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(layoutResId, null);
            switch (headerStyle) {
                case SEARCH:
                    header.findViewById(2131363178).setBackgroundColor(context.getResources().getColor(2131100019, null));
                    break;
                case GRAPH_PAST:
                case WHITE:
                    header.setBackgroundColor(context.getResources().getColor(2131100016, null));
                    break;
                case GRAY:
                    header.setBackgroundColor(context.getResources().getColor(2131099815, null));
                    break;
                default:
                    break;
            }
            linearlayout.addView(header);
            linearlayout.addView(content);
            linearlayout.setTag(content);
        }
        int color = headerColor;
        if (color != 0) {
            header.findViewById(2131362948).setBackgroundColor(color);
        }
        header.setVisibility(adapter.getHeaderVisibility(i));
        // Out-of-range sections give an empty title: with three sections, 3 or -1 yields an empty
        // string rather than an exception.
        int section = adapter.getSectionForPosition(i);
        ((TextView) header.findViewById(2131363561)).setText(section != -1 && section < adapter.getSections().length
                ? (String) adapter.getSections()[section] : "");
        // A null descriptions array also yields an empty description.
        int descriptionSection = adapter.getSectionForPosition(i);
        ((TextView) header.findViewById(2131363558)).setText(descriptionSection != -1
                && adapter.getSectionDescriptions() != null
                && descriptionSection < adapter.getSectionDescriptions().length
                ? (String) adapter.getSectionDescriptions()[descriptionSection] : "");
        // Forces the header background to full opacity on every bind.
        if (header.getBackground() != null) {
            header.getBackground().setAlpha(255);
        }
        // Consumes clicks on the header so they are not handled as list item clicks.
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
            }
        });
        return linearlayout;
    }
}
