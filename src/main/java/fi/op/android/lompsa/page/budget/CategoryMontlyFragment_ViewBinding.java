/*
 * Assigns the six views that CategoryMontlyFragment uses, after the base content binding has run.
 * Each view is looked up by id in the source view and cast to its field's type. A missing view or
 * a wrong type throws an IllegalStateException that names the field, so every one of these ids has
 * to stay in the source layout.
 */
package fi.op.android.lompsa.page.budget;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.pagecontent.PageContent_ViewBinding;
import fi.op.android.lompsa.widget.LompsaLottieAnimationView;
import fi.op.android.lompsa.widget.LompsaScrollView;
import fi.op.android.lompsa.widget.LompsaTextView;

import butterknife.internal.Utils;

public class CategoryMontlyFragment_ViewBinding extends PageContent_ViewBinding {
    private CategoryMontlyFragment target;

    public CategoryMontlyFragment_ViewBinding(CategoryMontlyFragment target, View source) {
        super(target, source);

        this.target = target;

        // Together with the empty view below, it is looked up by numeric id rather than by an R
        // constant.
        target.mCategoryContent = Utils.findRequiredViewAsType(source, 2131362119, "field 'mCategoryContent'", FrameLayout.class);
        target.mMontlyTotal = Utils.findRequiredViewAsType(source, R.id.monthly_total, "field 'mMontlyTotal'", LompsaTextView.class);
        target.mDailyAverage = Utils.findRequiredViewAsType(source, R.id.daily_average, "field 'mDailyAverage'", LompsaTextView.class);
        target.mUpdatingAnimationView = Utils.findRequiredViewAsType(source, R.id.update_animation_view, "field 'mUpdatingAnimationView'", LompsaLottieAnimationView.class);
        target.mMonthlyScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mMonthlyScrollview'", LompsaScrollView.class);
        target.mCategoryEmpty = Utils.findRequiredViewAsType(source, 2131362115, "field 'mCategoryEmpty'", ConstraintLayout.class);
    }
}
