/*
 * Shows a page of payment limits. When the view is created, it locks scrolling and sends a
 * PaymentLimitsRequest. On success it fills four rows with an "available / limit" text for the
 * daily and twelve-month transfer limits and the daily and twelve-month P2B limits, then animates
 * the row container. On failure no row is updated, since the error and completion callbacks are
 * empty. The back arrow and the system back button both pop the page through PageNavigator.
 */
package fi.op.android.lompsa.page;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.widget.LompsaTextView;

import o.CurrencyFormatter;
import core.ApiClient;
import o.ApiError;
import common.PageNavigator;
import o.Layout;
import common.PaymentLimitsRequest;
import common.PaymentLimitsResponse;
import common.TouchBlocker;
import common.ViewAnimations;

@Layout(R.layout.pc_lp_payment_limits)
public class PaymentLimitsPage extends Page {
  @BindView(R.id.payment_limits_parent)
  protected ConstraintLayout mPaymentLimitsParentView;

  @BindView(R.id.siirto_limit)
  protected LinearLayout mSiirtoLimits;

  @BindView(R.id.one_day_siirto_limit)
  protected LompsaTextView mLimitForOneDay;

  @BindView(R.id.months_12_siirto_limit)
  protected LompsaTextView mLimitFor12Months;

  @BindView(R.id.one_day_p2b_siirto_limit)
  protected LompsaTextView mLimitForOneDayP2B;

  @BindView(R.id.months_12_p2b_siirto_limit)
  protected LompsaTextView mLimitFor12MonthsP2B;

    public PaymentLimitsPage(Context context) {
    super(context);
  }

  @Override
  protected PageTitle createTitle(Context context) {
    return null;
  }

  @Override
  protected void onViewCreated(View pageView) {
    super.onViewCreated(pageView);

    // Prevent content scrolling
    setScrollLocked(true);

    ApiClient.send(new PaymentLimitsRequest(), new ApiClient.Callback() {
      @Override
      public void onSuccess(BaseResponse response) {

        // onSuccess assumes the response is a PaymentLimitsResponse; any other type fails this
        // cast with a ClassCastException.
        PaymentLimitsResponse successResponse = (PaymentLimitsResponse) response;

        // Each row shows the available amount and the limit
        double payment_limits_SiirtoLimits_OmatSiirrotVuorokausi_Available = (double) successResponse.transferLimits.daily.limit.intValue() - successResponse.transferLimits.daily.used.intValue();
        // Amounts arrive in hundredths and are divided in double, so cents survive. For example,
        // limit 200000 and used 50000 give (200000 - 50000) / 100 = 1500.0 available, shown as the
        // formatted 1500.0, then " / ", then the formatted 2000.0.
        payment_limits_SiirtoLimits_OmatSiirrotVuorokausi_Available = payment_limits_SiirtoLimits_OmatSiirrotVuorokausi_Available / 100;
        String OmatSiirrotVuorokausi_text = CurrencyFormatter.format(payment_limits_SiirtoLimits_OmatSiirrotVuorokausi_Available)
                + " / " + CurrencyFormatter.format(successResponse.transferLimits.daily.limit.intValue() / 100.0);

        mLimitForOneDay.setText(OmatSiirrotVuorokausi_text);

        // The twelve-month transfer row uses the same formula in one expression. If used exceeds
        // limit, the available amount is negative and is formatted as such.
        double siirtoLimits_12mo_Available = ((double) successResponse.transferLimits.twelveMonths.limit.intValue() - successResponse.transferLimits.twelveMonths.used.intValue()) / 100;
        String siirtoLimits_12mo_text = CurrencyFormatter.format(siirtoLimits_12mo_Available)
                + " / " + CurrencyFormatter.format(successResponse.transferLimits.twelveMonths.limit.intValue()/ 100.0);

        mLimitFor12Months.setText(siirtoLimits_12mo_text);

        // The P2B rows repeat the calculation on p2bLimits instead of transferLimits.
        double p2b_OneDay_Available = ((double) successResponse.p2bLimits.daily.limit.intValue() - successResponse.p2bLimits.daily.used.intValue()) / 100;
        String p2b_OneDay_text = CurrencyFormatter.format(p2b_OneDay_Available)
                + " / " + CurrencyFormatter.format(successResponse.p2bLimits.daily.limit.intValue()/ 100.0);

        mLimitForOneDayP2B.setText(p2b_OneDay_text);

        double p2b_12mo__Available = ((double) successResponse.p2bLimits.twelveMonths.limit.intValue() - successResponse.p2bLimits.twelveMonths.used.intValue()) / 100;
        String p2b_12mo_text = CurrencyFormatter.format(p2b_12mo__Available)
                + " / " + CurrencyFormatter.format(successResponse.p2bLimits.twelveMonths.limit.intValue() / 100.0);

        mLimitFor12MonthsP2B.setText(p2b_12mo_text);

        // This runs only after all four rows hold their text, so the container is animated with
        // final values.
        ViewAnimations.animateVisibility(mSiirtoLimits, 0, 500, null);
      }

      // A failed request leaves every row as it was; nothing is shown to the user here.
      @Override
      public void onError(ApiError failureResponse) {

      }

      @Override
      public void onComplete() {

      }
    });

    // The parent's touches go to the shared TouchBlocker. This is set right after the request is
    // sent, without waiting for the response.
    mPaymentLimitsParentView.setOnTouchListener(TouchBlocker.INSTANCE);
  }

  @Override
  protected ScrollDirection getScrollDirection() {
    return ScrollDirection.RIGHT_TO_LEFT;
  }

  @OnClick(R.id.header_back_arrow)
  protected void onHeaderRightClicked() {
    PageNavigator.goBack();
  }

  @Override
  public boolean onBackPressed() {
    // Returning true reports the back press as handled after navigating back.
    PageNavigator.goBack();
    return true;
  }

  @Override
  public boolean isRootPage() {
    return false;
  }

  public static boolean isAvailable() {
    // There is no condition: the page is always reported as available.
    return true;
  }
}
