/*
 * Wraps a LompsaCurrencyEditText and a type icon in an inflated layout, and styles both according
 * to the payment flow type. initViews looks up the icon, the edit text and the inner layout, and
 * starts the amount at zero with a 9999.99 cap, which also limits it to four integer digits.
 * setPaymentType picks and tints the icon and, except for SHARE, tints the inner layout's
 * background. Once the inner layout exists, setBackground is redirected to it, and the remaining
 * setters forward to the edit text or the icon.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import fi.op.android.lompsa.R;

import androidx.core.content.ContextCompat;

import o.PaymentMainMenuUXFlow;

public class LompsaCurrencyEditTextContainer extends ConstraintLayout {

    private ConstraintLayout innerLayout;
    private LompsaImageView icon;

    public LompsaCurrencyEditText editText;

    public LompsaCurrencyEditTextContainer(Context context) {
        super(context);
        initViews(context);
    }

    public LompsaCurrencyEditTextContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LompsaCurrencyEditTextContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }


    private void initViews(Context context) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's XML layout params aren't applied; addView below
        // supplies wrap-content params instead.
        View viewGroup = inflater.inflate(R.layout.lompsa_currency_edit_text_container, null);
        icon = viewGroup.findViewById(R.id.image_type_icon);
        editText = viewGroup.findViewById(R.id.summary_edittext);
        // Zero fits any cap, and setMaxValue(9999.99) then sets the integer digit limit to four.
        editText.setValue(0.0);
        editText.setMaxValue(9999.99);
        innerLayout = viewGroup.findViewById(R.id.edittext_layout);

        LayoutParams parameters = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        addView(viewGroup, parameters);
    }

    public void setPaymentType(PaymentMainMenuUXFlow.FlowType paymentType) {

        Drawable drawable;
        Drawable background;

        // mutate() gives each tinted drawable its own state, so tinting here leaves other users of
        // the same resource unchanged.
        switch (paymentType) {
            case PAYMENT_REQUEST:
                drawable = getResources().getDrawable(R.drawable.transactions_send_request, null).mutate();
                drawable.setTintMode(PorterDuff.Mode.SRC_ATOP);
                drawable.setTint(ContextCompat.getColor(getContext(), R.color.white));
                background = innerLayout.getBackground().mutate();
                background.setTintMode(PorterDuff.Mode.SRC_ATOP);
                background.setTint(ContextCompat.getColor(getContext(), R.color.dark_blue));
                innerLayout.setBackground(background);
                break;
            // SHARE changes only the icon and keeps whatever tint the inner layout's background
            // already has.
            case SHARE:
                drawable = getResources().getDrawable(R.drawable.icons_navi_mainview_split, null).mutate();
                drawable.setTintMode(PorterDuff.Mode.SRC_ATOP);
                drawable.setTint(ContextCompat.getColor(getContext(), R.color.white));
                break;
            case ASYNC:
                drawable = getResources().getDrawable(R.drawable.icons_navi_mainview_send, null).mutate();
                drawable.setTintMode(PorterDuff.Mode.SRC_ATOP);
                drawable.setTint(ContextCompat.getColor(getContext(), R.color.blue));
                background = innerLayout.getBackground().mutate();
                background.setTintMode(PorterDuff.Mode.SRC_ATOP);
                background.setTint(ContextCompat.getColor(getContext(), R.color.light_blue_20));
                innerLayout.setBackground(background);
                break;
            default:
                drawable = getResources().getDrawable(R.drawable.icons_navi_mainview_send, null).mutate();
                drawable.setTintMode(PorterDuff.Mode.SRC_ATOP);
                drawable.setTint(ContextCompat.getColor(getContext(), R.color.white));
                background = innerLayout.getBackground().mutate();
                background.setTintMode(PorterDuff.Mode.SRC_ATOP);
                background.setTint(ContextCompat.getColor(getContext(), R.color.dark_blue));
                innerLayout.setBackground(background);
                break;
        }

        icon.setImageDrawable(drawable);

    }

    public void setAmount(double max, boolean isEditEnabled) {
        // Despite the parameter name, max is the amount shown; setValue formats it to two decimals
        // and notifies listeners.
        editText.setValue(max);
        editText.setEnabled(isEditEnabled);
    }

    @Override
    public void setBackground(Drawable drawable) {
        // Forwards to the inner layout. Before the inner layout exists, the container's own
        // background is set instead.
        if (innerLayout == null) {
            super.setBackground(drawable);
            return;
        }
        innerLayout.setBackground(drawable);
    }

    public void setTypeIconTint(int color) {
        // The icon must already hold a drawable, for example after setPaymentType; mutate keeps
        // the tint local to this icon.
        icon.getDrawable().mutate().setTint(color);
    }

    public void setMargin(float margin) {
    }

    public void setFontSize(int size) {
        // Size is taken in raw pixels, not scaled units.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setHandleBackSpace(boolean b) {
        editText.setHandleBackSpace(b);
    }
}
