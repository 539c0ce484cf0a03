/*
 * Transaction row of a bill list: the public date, storeName and amount strings are shown exactly
 * as given, so any formatting must happen before bind, and the largeBottomDivider flag decides
 * whether the row's own divider shows.
 */
package fi.op.android.lompsa.adapter.itemtype;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import common.ListItemBase;
import o.Layout;
import fi.op.android.lompsa.R;

@Layout(R.layout.bill_list_item_transaction)
public class TransactionItem extends ListItemBase<TransactionItem> {
    @BindView(R.id.bill_item_date)
    protected TextView mDate;
    @BindView(R.id.bill_item_store_name)
    protected TextView mStoreName;
    @BindView(R.id.bill_item_amount)
    protected TextView mAmount;
    @BindView(R.id.list_item_divider)
    protected View mDividerView;

    public String storeName;
    public String amount;
    public String date;

    @Override
    public final int getType() {
        return ListItemBase.ItemType.TRANSACTION.ordinal();
    }

    @Override
    public final void bind(boolean largeBottomDivider) {
        mDate.setText(date);
        mStoreName.setText(storeName);
        mAmount.setText(amount);

        // INVISIBLE rather than GONE hides the divider but keeps its space in the layout, so the
        // row height is the same either way.
        if (largeBottomDivider) {
            mDividerView.setVisibility(View.INVISIBLE);
        } else {
            mDividerView.setVisibility(View.VISIBLE);
        }
    }
}
