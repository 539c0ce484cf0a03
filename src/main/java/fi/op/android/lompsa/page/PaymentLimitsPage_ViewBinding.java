/*
 * Binds a PaymentLimitsPage to its inflated layout. After the base page binding runs, it looks up
 * the parent layout, the limits container and the four limit text rows, and stores them in the
 * page's fields. It then attaches a debounced click listener on the header back arrow that calls
 * onHeaderRightClicked, and keeps that view in a field of this binding.
 */
package fi.op.android.lompsa.page;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaymentLimitsPage_ViewBinding extends Page_ViewBinding {
  private PaymentLimitsPage target;

  private View viewHeaderBackArrow;

  public PaymentLimitsPage_ViewBinding(final PaymentLimitsPage target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing or the view is not
    // the requested type.
    target.mPaymentLimitsParentView = Utils.findRequiredViewAsType(source, R.id.payment_limits_parent, "field 'mPaymentLimitsParentView'", ConstraintLayout.class);
    target.mSiirtoLimits = Utils.findRequiredViewAsType(source, R.id.siirto_limit, "field 'mSiirtoLimits'", LinearLayout.class);
    target.mLimitForOneDay = Utils.findRequiredViewAsType(source, R.id.one_day_siirto_limit, "field 'mLimitForOneDay'", LompsaTextView.class);
    target.mLimitFor12Months = Utils.findRequiredViewAsType(source, R.id.months_12_siirto_limit, "field 'mLimitFor12Months'", LompsaTextView.class);
    target.mLimitForOneDayP2B = Utils.findRequiredViewAsType(source, R.id.one_day_p2b_siirto_limit, "field 'mLimitForOneDayP2B'", LompsaTextView.class);
    target.mLimitFor12MonthsP2B = Utils.findRequiredViewAsType(source, R.id.months_12_p2b_siirto_limit, "field 'mLimitFor12MonthsP2B'", LompsaTextView.class);
    View view;
    // The back arrow is only a click target, not a field of the page, so it is found as a plain
    // View with no cast.
    view = Utils.findRequiredView(source, R.id.header_back_arrow, "method 'onHeaderRightClicked'");
    viewHeaderBackArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderRightClicked();
      }
    });
  }
}
