/*
 * Fills the bound view fields of a LompsaSpendingTotalView by looking up each id in a source view,
 * and clears them again in unbind. The constructor does all the lookups at once, and unbind may
 * follow only once.
 */
package fi.op.android.lompsa.widget;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import common.R;
import common.ViewFinder;

/**
 * Spending total view binding to xml.
 */
public class LompsaSpendingTotalView_ViewBinding implements Unbinder {
    /**
     * Holds the view until unbind; null marks the bindings as already cleared.
     */
    private LompsaSpendingTotalView target;

    public LompsaSpendingTotalView_ViewBinding(LompsaSpendingTotalView target, View source) {
        this.target = target;

        // The quoted string names the target field for this lookup, and the class argument gives
        // the type the found view is returned as.
        target.mLeftText = ViewFinder.findRequiredViewAsType(source, R.id.lompsa_spending_total_view_amount_left, "field 'mLeftText'", LompsaFontFitTextView.class);
        target.mLeftDetail = ViewFinder.findRequiredViewAsType(source, R.id.lompsa_spending_total_view_detail_left, "field 'mLeftDetail'", LompsaTextView.class);
        target.mRightText = ViewFinder.findRequiredViewAsType(source, R.id.lompsa_spending_total_view_amount_right, "field 'mRightText'", LompsaFontFitTextView.class);
        target.mRightDetail = ViewFinder.findRequiredViewAsType(source, R.id.lompsa_spending_total_view_detail_right, "field 'mRightDetail'", LompsaTextView.class);
        target.mLimitView = ViewFinder.findRequiredViewAsType(source, R.id.lompsa_spending_total_view_limit_view, "field 'mLimitView'", FrameLayout.class);
        // The knob is looked up as a plain View, so no type argument is passed.
        target.mLimitViewKnob = ViewFinder.findRequiredView(source, R.id.lompsa_spending_total_view_limit_view_progress, "field 'mLimitViewKnob'");
        target.mLimitOverText = ViewFinder.findRequiredViewAsType(source, R.id.lompsa_spending_total_view_limit_view_over_text, "field 'mLimitOverText'", LompsaTextView.class);
    }

    @Override
    public void unbind() {
        LompsaSpendingTotalView target = this.target;
        // A second unbind throws, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The bindings are marked as cleared before the view fields are nulled one by one.
        this.target = null;

        target.mLeftText = null;
        target.mLeftDetail = null;
        target.mRightText = null;
        target.mRightDetail = null;
        target.mLimitView = null;
        target.mLimitViewKnob = null;
        target.mLimitOverText = null;
    }
}
