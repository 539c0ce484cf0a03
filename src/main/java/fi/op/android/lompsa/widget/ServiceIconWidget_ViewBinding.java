/*
 * Binds the two image views of a ServiceIconWidget and clears them again. The constructor looks up
 * the background and the logo image by id, and each must exist as a LompsaImageView. unbind then
 * sets both fields to null.
 */
package fi.op.android.lompsa.widget;

import android.view.View;

import butterknife.Unbinder;

import fi.op.android.lompsa.R;

import butterknife.internal.Utils;

public class ServiceIconWidget_ViewBinding implements Unbinder {
  private ServiceIconWidget target;

  public ServiceIconWidget_ViewBinding(ServiceIconWidget target, View source) {
    this.target = target;

    target.mImageBackground = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'mImageBackground'", LompsaImageView.class);
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", LompsaImageView.class);
  }

  @Override
  public void unbind() {
    ServiceIconWidget target = this.target;
    // Because the first call nulls target, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
    this.target = null;

    target.mImageBackground = null;
    target.mImage = null;
  }
}
