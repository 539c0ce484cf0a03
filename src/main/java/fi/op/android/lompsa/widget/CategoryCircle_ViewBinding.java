/*
 * Fills CategoryCircle's four view fields by id from a source view, and sets them back to null on
 * unbind. The one-argument constructor uses the circle itself as the source, which matches the
 * ButterKnife.bind(this) call after inflation. Each lookup requires a view with that id and type
 * to exist.
 */
package fi.op.android.lompsa.widget;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fi.op.android.lompsa.R;

/**
 * Binds CategoryCircle's views (ButterKnife.bind(this) in inflateView finds this class by name);
 * both layout variants hold every id.
 */
public class CategoryCircle_ViewBinding implements Unbinder {
    private CategoryCircle target;

    public CategoryCircle_ViewBinding(CategoryCircle target) {
        // The circle is both the target and the view tree searched.
        this(target, target);
    }

    public CategoryCircle_ViewBinding(CategoryCircle target, View source) {
        this.target = target;
        target.mCategoryCircleParent = Utils.findRequiredViewAsType(source, R.id.category_circle_parent, "field 'mCategoryCircleParent'", ConstraintLayout.class);
        target.mBackgroundImage = Utils.findRequiredViewAsType(source, R.id.category_background_image, "field 'mBackgroundImage'", LompsaImageView.class);
        target.mCategoryIcon = Utils.findRequiredViewAsType(source, R.id.category_icon, "field 'mCategoryIcon'", LompsaImageView.class);
        target.mCategoryAmount = Utils.findRequiredViewAsType(source, R.id.category_amount, "field 'mCategoryAmount'", LompsaTextView.class);
    }

    @Override
    public void unbind() {
        CategoryCircle target = this.target;
        // Unbind may run only once; a second call throws because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clearing the fields drops the circle's references to its child views.
        target.mCategoryCircleParent = null;
        target.mBackgroundImage = null;
        target.mCategoryIcon = null;
        target.mCategoryAmount = null;
    }
}
