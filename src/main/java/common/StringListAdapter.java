/*
 * List adapter that shows each string of a fixed array in its own inflated row layout. Each string
 * is set as the text of a LompsaTextView in that row.
 */
package common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import fi.op.android.lompsa.widget.LompsaTextView;

public final class StringListAdapter extends BaseAdapter {
    private String[] items;
    private Context context;
    LayoutInflater inflater;

    public StringListAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.items.length;
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        return this.items[i];
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        // Every row reports id 0, so ids do not tell items apart.
        return 0L;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on each call rather than reusing the passed view. With a null
        // root, the layout parameters from the XML root are not applied.
        View itemView = this.inflater.inflate(2131558837, null);
        ((LompsaTextView) itemView.findViewById(2131363807)).setText(this.items[i]);
        return itemView;
    }
}
