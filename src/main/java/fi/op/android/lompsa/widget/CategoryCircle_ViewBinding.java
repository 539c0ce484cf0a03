package fi.op.android.lompsa.widget;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import fi.op.android.lompsa.R;

import common.ViewFinder;

public class CategoryCircle_ViewBinding implements Unbinder {
  private CategoryCircle target;

  public CategoryCircle_ViewBinding(CategoryCircle target, View source) {
    this.target = target;

    // Each id must exist in whichever layout inflateView chose, view_category_circle or
    // view_category_circle_stub, and each view must be of the declared class.
    target.mCategoryCircleParent = ViewFinder.findRequiredViewAsType(source, R.id.category_circle_parent, "field 'mCategoryCircleParent'", ConstraintLayout.class);
    target.mBackgroundImage = ViewFinder.findRequiredViewAsType(source, R.id.category_background_image, "field 'mBackgroundImage'", LompsaImageView.class);
    target.mCategoryIcon = ViewFinder.findRequiredViewAsType(source, R.id.category_icon, "field 'mCategoryIcon'", LompsaImageView.class);
    target.mCategoryAmount = ViewFinder.findRequiredViewAsType(source, R.id.category_amount, "field 'mCategoryAmount'", LompsaTextView.class);
  }
}
