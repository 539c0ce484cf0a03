/*
 * Fills PageTitle's five view fields by id from a root view, then clears them on unbind. The
 * binding holds its target only until unbind.
 */
package fi.op.android.lompsa.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;

import butterknife.Unbinder;

import fi.op.android.lompsa.R;

import butterknife.internal.Utils;

public class PageTitle_ViewBinding implements Unbinder
{
  private PageTitle target;

  public PageTitle_ViewBinding(PageTitle target, View view)
  {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and names the field in
    // the message.
    target.mLeftImage = Utils.findRequiredViewAsType(view, R.id.left_image_view, "field 'mLeftImage'",
        ImageView.class);

    target.mImage = Utils.findRequiredViewAsType(view, R.id.image_view, "field 'mImage'",
        ImageView.class);

    target.mTextSwitcher = Utils.findRequiredViewAsType(view, R.id.title_text_switcher, "field 'mTextSwitcher'",
        TextSwitcher.class);

    target.mRightImage = Utils.findRequiredViewAsType(view, R.id.right_image_view, "field 'mRightImage'",
        ImageView.class);

    target.mTitleImage = Utils.findRequiredViewAsType(view, R.id.title_image, "field 'mTitleImage'",
        ImageView.class);
  }

  @Override
  public void unbind()
  {
    // The target is nulled before the fields are cleared, so a second unbind fails the null check
    // and throws instead of clearing twice.
    PageTitle target = this.target;
    if (target == null)
    {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTextSwitcher = null;
    target.mLeftImage = null;
    target.mRightImage = null;
    target.mImage = null;
    target.mTitleImage = null;
  }
}
