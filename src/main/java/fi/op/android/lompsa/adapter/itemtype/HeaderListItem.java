/*
 * Header row of a bill list: bind copies the public name and rightText fields into the two bound
 * text views, so set those fields before bind runs.
 */
package fi.op.android.lompsa.adapter.itemtype;

import android.widget.TextView;

import butterknife.BindView;

import common.ListItemBase;
import o.Layout;
import fi.op.android.lompsa.R;

@Layout(R.layout.bill_list_header)
public class HeaderListItem extends ListItemBase<HeaderListItem> {
    @BindView(R.id.bill_header_name)
    protected TextView mNameView;
    @BindView(R.id.bill_header_right)
    protected TextView mRightView;

    public String name;
    public String rightText;

    @Override
    public final int getType() {
        // Ordinal-based, so reordering ItemType changes the number returned here.
        return ListItemBase.ItemType.HEADER.ordinal();
    }

    @Override
    public final void bind(boolean largeBottomDivider) {
        mNameView.setText(name);

        mRightView.setText(rightText);
    }
}
