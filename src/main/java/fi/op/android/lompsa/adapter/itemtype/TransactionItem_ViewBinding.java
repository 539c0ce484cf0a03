/*
 * Connects a TransactionItem to its inflated row by looking up its three text views and its
 * divider by id in source; unbind reverses this so the item holds no views once the binding is
 * released.
 */
package fi.op.android.lompsa.adapter.itemtype;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import fi.op.android.lompsa.R;

public class TransactionItem_ViewBinding implements Unbinder {
  private TransactionItem target;

  public TransactionItem_ViewBinding(TransactionItem target, View source) {
    this.target = target;

    target.mDate = Utils.findRequiredViewAsType(source, R.id.bill_item_date, "field 'mDate'", TextView.class);
    target.mStoreName = Utils.findRequiredViewAsType(source, R.id.bill_item_store_name, "field 'mStoreName'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.bill_item_amount, "field 'mAmount'", TextView.class);
    // The divider is looked up as a plain View to match its field type, since TransactionItem only
    // changes its visibility.
    target.mDividerView = Utils.findRequiredView(source, R.id.list_item_divider, "field 'mDividerView'");
  }

  @Override
  public void unbind() {
    TransactionItem target = this.target;
    // Target is cleared before the fields are nulled, so calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDate = null;
    target.mStoreName = null;
    target.mAmount = null;
    target.mDividerView = null;
  }
}
