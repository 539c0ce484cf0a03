/*
 * Binds PDialog's view fields to views in an inflated dialog layout and is reached through
 * ButterKnife.bind. The required lookups throw if a view is absent or of the wrong type. The two
 * divider lines use plain findViewById and can stay null.
 */
package fi.op.android.lompsa.widget;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import fi.op.android.lompsa.R;

import butterknife.internal.Utils;

public class PDialog_ViewBinding implements Unbinder {
  private PDialog target;

  public PDialog_ViewBinding(PDialog target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", LompsaTextView.class);
    target.mBody = Utils.findRequiredViewAsType(source, R.id.body, "field 'mBody'", LompsaTextView.class);
    target.mAcceptButton = Utils.findRequiredViewAsType(source, R.id.pbutton_accept, "field 'mAcceptButton'", LompsaDefaultButton.class);
    target.mCancelButton = Utils.findRequiredViewAsType(source, R.id.pbutton_cancel, "field 'mCancelButton'", LompsaDefaultButton.class);
    target.mTopLine = source.findViewById(R.id.line_top);
    target.mBottomLine = source.findViewById(R.id.line_bottom);
    target.mBodyScrollViewContent = Utils.findRequiredViewAsType(source, R.id.body_scrollview_content, "field 'mBodyScrollViewContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Only drops this binder's reference to the dialog; the fields already set on the dialog keep
    // their views.
    target = null;
  }
}
