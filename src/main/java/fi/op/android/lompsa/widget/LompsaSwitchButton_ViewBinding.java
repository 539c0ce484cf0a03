/*
 * Connects LompsaSwitchButton's three view fields to views found by id in the inflated layout, and
 * clears them again on unbind.
 */
package fi.op.android.lompsa.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class LompsaSwitchButton_ViewBinding implements Unbinder {
  private LompsaSwitchButton target;

  public LompsaSwitchButton_ViewBinding(LompsaSwitchButton target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or of another type, so the layout must
    // contain all three.
    target.mFirstLineText = Utils.findRequiredViewAsType(source, 2131363754, "field 'mFirstLineText'", LompsaTextView.class);
    target.mSecondLineText = Utils.findRequiredViewAsType(source, 2131363755, "field 'mSecondLineText'", TextView.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, 2131363861, "field 'mSwitch'", Switch.class);
  }

  @Override
  public void unbind() {
    LompsaSwitchButton target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstLineText = null;
    target.mSecondLineText = null;
    target.mSwitch = null;
  }
}
