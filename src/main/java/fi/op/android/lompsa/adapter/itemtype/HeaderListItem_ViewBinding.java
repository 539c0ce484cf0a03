/*
 * Connects a HeaderListItem to its inflated row: the constructor looks up both text views by id in
 * source and stores them in the item's fields, and unbind later drops those references.
 */
package fi.op.android.lompsa.adapter.itemtype;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import fi.op.android.lompsa.R;

public class HeaderListItem_ViewBinding implements Unbinder {
  private HeaderListItem target;

  public HeaderListItem_ViewBinding(HeaderListItem target, View source) {
    this.target = target;

    target.mNameView = Utils.findRequiredViewAsType(source, R.id.bill_header_name, "field 'mNameView'", TextView.class);
    target.mRightView = Utils.findRequiredViewAsType(source, R.id.bill_header_right, "field 'mRightView'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderListItem target = this.target;
    // Because target is cleared before the fields are nulled, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameView = null;
    target.mRightView = null;
  }
}
