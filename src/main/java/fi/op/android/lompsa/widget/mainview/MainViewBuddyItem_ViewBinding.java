/*
 * Fills the two @BindView fields of a MainViewBuddyItem from the views under a source view, and
 * clears them again on unbind. ButterKnife.bind creates it when the item is initialised.
 */
package fi.op.android.lompsa.widget.mainview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import fi.op.android.lompsa.widget.LompsaContactWidget;

import butterknife.internal.Utils;

public class MainViewBuddyItem_ViewBinding implements Unbinder {
  private MainViewBuddyItem target;

  public MainViewBuddyItem_ViewBinding(MainViewBuddyItem target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or has another type, so binding fails at once
    // instead of leaving a null field.
    target.mContactWidget = Utils.findRequiredViewAsType(source, 2131362411, "field 'mContactWidget'", LompsaContactWidget.class);
    target.mBuddyName = Utils.findRequiredViewAsType(source, 2131363465, "field 'mBuddyName'", TextView.class);
  }

  @Override
  public void unbind() {
    MainViewBuddyItem target = this.target;
    // Clearing target right after this check makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContactWidget = null;
    target.mBuddyName = null;
  }
}
