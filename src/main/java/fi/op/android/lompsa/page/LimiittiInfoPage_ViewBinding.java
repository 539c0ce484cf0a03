/*
 * Binds LimiittiInfoPage's container FrameLayout after the base Page binding. The required lookup
 * throws if the layout has no view with that id or the view is not a FrameLayout.
 */
package fi.op.android.lompsa.page;

import android.view.View;
import android.widget.FrameLayout;

import fi.op.android.lompsa.R;

import butterknife.internal.Utils;

public class LimiittiInfoPage_ViewBinding extends Page_ViewBinding {
  private LimiittiInfoPage target;

  public LimiittiInfoPage_ViewBinding(LimiittiInfoPage target, View source) {
    super(target, source);

    this.target = target;

    target.mRootContainer = Utils.findRequiredViewAsType(source, R.id.page_nofooter_container, "field 'mRootContainer'", FrameLayout.class);
  }

}
