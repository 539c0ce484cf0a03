/*
 * Shows a spending total and a second figure side by side, with label texts that depend on the
 * chosen period. setData colours both columns, resets both amounts to zero and picks the labels.
 * For DAILY it also hides the limit view and divides the total by a day count taken from the
 * current date. setAmount writes the formatted amount at once and can also animate it counting up
 * from zero, posting each frame's text to the view. The child layout is inflated and bound only
 * outside edit mode, so in the editor preview the bound fields stay null.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Calendar;

import common.AmountFormatter;
import common.CalendarProvider;
import common.R;

/**
 * Total Spending view.
 */
public class LompsaSpendingTotalView extends LinearLayout {

    /**
     * Chooses which label pair setData shows and whether the daily average is worked out.
     */
    public enum Period {
        DAILY,MONTHLY
    }

    /**
     * Numerator of the daily average; setData sets it to 0 before any division.
     */
    private double total;
    /**
     * Compared with Calendar.MONTH of the current date, so it uses the same zero-based numbering
     * where January is 0.
     */
    private int month;
    /**
     * The bound view fields are assigned by ButterKnife.bind in the constructors, which the
     * companion ViewBinding class carries out.
     */
    @BindView(R.id.lompsa_spending_total_view_amount_left) protected LompsaFontFitTextView mLeftText;
    @BindView(R.id.lompsa_spending_total_view_detail_left) protected LompsaTextView mLeftDetail;
    @BindView(R.id.lompsa_spending_total_view_amount_right) protected LompsaFontFitTextView mRightText;
    @BindView(R.id.lompsa_spending_total_view_detail_right) protected LompsaTextView mRightDetail;
    @BindView(R.id.lompsa_spending_total_view_limit_view) protected FrameLayout mLimitView;
    @BindView(R.id.lompsa_spending_total_view_limit_view_progress) protected View mLimitViewKnob;
    @BindView(R.id.lompsa_spending_total_view_limit_view_over_text) protected LompsaTextView mLimitOverText;

    public LompsaSpendingTotalView(Context context) {
        super(context);
        // In edit mode nothing is inflated or bound, so the bound fields stay null and setData
        // must not run there.
        if (!isInEditMode()) {
            LayoutInflater.from(context).inflate(R.layout.child_lompsa_spending_total_view, this);
            ButterKnife.bind(this);
        }
    }

    public LompsaSpendingTotalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            LayoutInflater.from(context).inflate(R.layout.child_lompsa_spending_total_view, this);
            ButterKnife.bind(this);
        }
    }

    /**
     * The dayOfMonth argument is overwritten in the DAILY branch before it is read. A period that
     * is neither DAILY nor MONTHLY, null included, gets only the reset and the colours, because
     * both checks use ==.
     */
    public void setData(Period period, int dayOfMonth, String monthTitle, boolean animate, int colorInt) {
        mLimitOverText.setVisibility(GONE);

        CalendarProvider.now().get(java.util.Calendar.MONTH);

        final int color = colorInt;
        this.mLeftDetail.setTextColor(color);
        this.mLeftText.setTextColor(color);
        this.mRightDetail.setTextColor(color);
        this.mRightText.setTextColor(color);

        total = 0;
        // The left amount goes through the animated path and the right one is set directly; both
        // share the > 1000 formatting rule.
        setAmount(mLeftText, 0, true);
        setAmount(mRightText, 0, false);

        if (period == Period.DAILY) {
            mLimitView.setVisibility(GONE);
            mLeftDetail.setText(getContext().getString(R.string.HEADER_SPENT_TOTAL_UPPER_CASE));
            mRightDetail.setText(getContext().getString(R.string.DAILY_AVERAGE_SPENDING));

            final java.util.Calendar dayNow = CalendarProvider.now();
            // For the month in progress the total is averaged over the days so far; for example, a
            // total of 300 on day 10 gives 30.
            if (dayNow.get(java.util.Calendar.MONTH) == month) {
                dayOfMonth = (int) dayNow.get(java.util.Calendar.DAY_OF_MONTH);
                final double dailySum = (total / dayOfMonth);
                setAmount(mRightText, dailySum, false);
            } else {
                // For any other month the calendar is moved to that month and the total is divided
                // by its length; for example, month index 1 in a non-leap year gives 28.
                dayNow.set(Calendar.MONTH, month);
                dayOfMonth = dayNow.getActualMaximum(Calendar.DAY_OF_MONTH);
                final double dailySum = (total / dayOfMonth);
                setAmount(mRightText, dailySum, false);
            }
        } else if (period == Period.MONTHLY) {
            // MONTHLY does not touch the limit view's visibility, so it keeps whatever state it
            // had.
            mLeftDetail.setText(getContext().getString(R.string.MONTH_NO_BALANCE));
            mRightDetail.setText(getContext().getString(R.string.MONTHLY_BUDGET));
        }
    }

    /**
     * Sets the final text at once. When animate is true it then runs an 800 ms animation after a
     * 300 ms delay, showing amount * interpolatedTime on each frame, so 500 shows as 250 halfway
     * through. Refit stays enabled while the count runs and is switched off on the last frame.
     */
    private void setAmount(final LompsaFontFitTextView view, final double amount, final boolean animate) {
        view.setRefitEnabled(true);
        // Only amounts strictly above 1000 use the large format; exactly 1000 uses the normal one.
        if (amount > 1000) {
            view.setText(AmountFormatter.formatLargeAmount(amount));
        } else {
            view.setText(AmountFormatter.formatAmount(amount));
        }
        view.invalidate();
        if (animate) {
            Animation a = new Animation() {
                @Override protected void applyTransformation(final float interpolatedTime, final Transformation t) {
                    final double sum;
                    // The final frame uses the exact amount rather than amount * 1.
                    if (interpolatedTime == 1) {
                        sum = amount;
                    } else {
                        sum = amount * interpolatedTime;
                    }
                    // Each frame's text change is queued on the view's message queue instead of
                    // being made inside the transformation callback.
                    view.post(new Runnable() {
                        @Override public void run() {
                            setAmountNoAnimation(view, sum);
                            if (interpolatedTime == 1) {
                                view.setRefitEnabled(false);
                            }
                        }
                    });
                }
            };

            a.setDuration(800);
            a.setStartOffset(300);
            view.startAnimation(a);
        }
    }

    /**
     * Uses the same > 1000 format threshold as setAmount.
     */
    private static void setAmountNoAnimation(LompsaFontFitTextView view, double sum) {
        if (sum > 1000) {
            view.setText(AmountFormatter.formatLargeAmount(sum));
        } else {
            view.setText(AmountFormatter.formatAmount(sum));
        }
        view.invalidate();
    }
}
