/*
 * Renders a payment amount as a rounded, tinted pill with a leading icon. Each setter chooses an
 * icon, a background color and a text color resource from the payment object and scales the amount
 * down by 100. It then hands these to applyStyle, which installs the icon through setIcon and
 * applies the background, padding, text, color and bold font. Every lookup uses the context
 * captured by the constructors. setCustomTextColor later strips the background and padding that
 * applyStyle set.
 */
package fi.op.android.lompsa.widget.payment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.widget.LompsaTextView;

import androidx.core.content.ContextCompat;

import common.DisplayUtils;
import o.CurrencyFormatter;
import o.IconUpdater;
import o.PaymentDetails;
import o.PaymentPayload;
import o.PaymentRequest;
import o.PaymentSummary;
import o.SplitPayment;

public class PaymentAmountWidget extends LompsaTextView {
    /**
     * Set by every constructor and used for all drawable and color lookups, so it must be non-null
     * before any setter runs.
     */
    private Context context;

    public PaymentAmountWidget(Context context) {
        super(context);
        this.context = context;
    }

    public PaymentAmountWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public PaymentAmountWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void setSplitObject(SplitPayment multiPayment, boolean showIcon) {
        // The amount is divided by -100.0, so a stored 1250 is formatted from -12.5 and split
        // amounts show with the opposite sign.
        String amount = CurrencyFormatter.format(multiPayment.amount / -100.0);
        // mutate() gives this view its own drawable state, so the tint below does not change other
        // users of the same resource.
        Drawable leftDraw = context.getDrawable(R.drawable.transactions_split).mutate();
        if (!showIcon) {
            leftDraw.setTint(context.getColor(2131100016));
        }
        // showIcon picks both colors, and the icon keeps its original tint only when showIcon is
        // true.
        int backgroundColor = showIcon ? context.getColor(2131099986) : context.getColor(2131099985);
        int textColor = showIcon ? 2131099701 : 2131100016;
        applyStyle(leftDraw, backgroundColor, textColor, amount);
    }

    public void setPaymentObject(Object obj) {
        Drawable leftDraw;
        String amount;
        int textColor;
        int backgroundColor;
        // Types are tried in order PaymentPayload, PaymentRequest, PaymentSummary, and anything
        // else is cast to PaymentDetails, so an unrelated type throws ClassCastException here.
        if (obj instanceof PaymentPayload) {
            PaymentPayload details = (PaymentPayload) obj;
            // Default for payloads, but the receive and send branches overwrite it, so only the
            // kind 110 case keeps it.
            textColor = 2131099932;
            amount = CurrencyFormatter.format(((double) details.amount) / 100);
            // Kind 110 is checked before the sign, so such a payload gets the send style even with
            // a positive amount. Otherwise 500 takes the receive style, and 0 or -500 take the
            // send style.
            if (details != null && details.kind != null && details.kind == 110) {
                backgroundColor = ContextCompat.getColor(context, 2131099930);
                leftDraw = ContextCompat.getDrawable(context, R.drawable.transactions_send).mutate();
                leftDraw.setTint(ContextCompat.getColor(context, 2131099851));
            } else if (details.amount > 0) {
                backgroundColor = ContextCompat.getColor(context, 2131100002);
                leftDraw = ContextCompat.getDrawable(context, R.drawable.transactions_receive).mutate();
                leftDraw.setTint(ContextCompat.getColor(context, 2131100001));
                textColor = 2131099701;
            } else {
                backgroundColor = ContextCompat.getColor(context, 2131099922);
                leftDraw = ContextCompat.getDrawable(context, R.drawable.transactions_send).mutate();
                leftDraw.setTint(ContextCompat.getColor(context, 2131099919));
                textColor = 2131099701;
            }
        } else if (obj instanceof PaymentRequest) {
            PaymentRequest details = (PaymentRequest) obj;
            amount = CurrencyFormatter.format(((double) details.amount) / 100);
            backgroundColor = ContextCompat.getColor(context, 2131099932);
            leftDraw = ContextCompat.getDrawable(context, R.drawable.transactions_receive).mutate();
            leftDraw.setTint(context.getColor(2131100016));
            textColor = 2131100016;
        } else if (obj instanceof PaymentSummary) {
            PaymentSummary details = (PaymentSummary) obj;
            amount = CurrencyFormatter.format(((double) details.amount) / 100);
            backgroundColor = context.getColor(2131099930);
            leftDraw = ContextCompat.getDrawable(context, R.drawable.transactions_send).mutate();
            leftDraw.setTint(ContextCompat.getColor(context, 2131099932));
            textColor = 2131099932;
        } else {
            PaymentDetails details = (PaymentDetails) obj;
            // Type 0 uses the receive style with the amount as stored. Any other type uses the
            // send style and divides by -100, so 300 is formatted from -3.0.
            if (details.type == 0) {
                amount = CurrencyFormatter.format(((double) details.amount) / 100);
                backgroundColor = ContextCompat.getColor(context, 2131100001);
                leftDraw = ContextCompat.getDrawable(context, R.drawable.transactions_receive).mutate();
                leftDraw.setTint(context.getColor(2131100016));
            } else {
                amount = CurrencyFormatter.format(((double) details.amount) / -100);
                backgroundColor = ContextCompat.getColor(context, 2131099919);
                leftDraw = ContextCompat.getDrawable(context, R.drawable.transactions_send).mutate();
                leftDraw.setTint(context.getColor(2131100016));
            }
            textColor = 2131100016;
        }
        applyStyle(leftDraw, backgroundColor, textColor, amount);
    }

    public void setIcon(Drawable leftDraw) {

        if (leftDraw != null) {
            measure(0, 0);
            float marginTop = DisplayUtils.dpToPx(1.0F);
            float compoundPadding = DisplayUtils.dpToPx(5.0F);
            float scale = 1.2f;
            // Bounds start 1dp from the top and use 1.2 times the intrinsic size. For example, a
            // 20x20 drawable gets right and bottom of 24 pixels, so its drawn height is 24 minus
            // the 1dp offset.
            leftDraw.setBounds(0, (int) (marginTop), (int) (leftDraw.getIntrinsicWidth() * scale), (int) (leftDraw.getIntrinsicHeight() * scale));
            setCompoundDrawablePadding((int) (compoundPadding));
        }
        // The update runs later on the view's message queue, not during this call; a null drawable
        // is still posted, only without bounds or padding changes.
        this.post(new IconUpdater(this, leftDraw));
    }

    private void applyStyle(Drawable icon, int color, int textColor, String text) {
        setIcon(icon);
        Drawable drawableBackground = context.getDrawable(R.drawable.button_rounded_edges).mutate();
        drawableBackground.setTint(color);
        setBackground(drawableBackground);
        // 10dp horizontal and 2dp vertical padding, each converted to pixels and truncated to int.
        setPadding((int) DisplayUtils.dpToPx(10.0F), (int) DisplayUtils.dpToPx(2.0F), (int) DisplayUtils.dpToPx(10.0F), (int) DisplayUtils.dpToPx(2.0F));
        setText(text);
        setTextColor(context.getColor(textColor));
        setFont(Font.FONT_BOLD);
    }

    /**
     * Unlike applyStyle, textColor here is an already resolved color, not a resource id; the icon
     * set earlier stays in place.
     */
    public void setCustomTextColor(int textColor) {
        setTextColor(textColor);
        setBackground(null);
        setPadding(0, 0, 0, 0);
    }

    /**
     * setCompoundDrawables draws with the drawable's existing bounds, not its intrinsic size, so
     * bounds must be set before this call; the other three slots are cleared.
     */
    public static void setCompoundIcon(PaymentAmountWidget instance, Drawable value) {
        instance.setCompoundDrawables(value, null, null, null);
    }
}
