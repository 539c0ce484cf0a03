/*
 * Inflates a single payment-step row, an icon plus a label, into this ConstraintLayout and fills
 * it from XML attributes. Each constructor forwards to init, which reads the PaymentFlowItem
 * styleable. Where an attribute is absent or empty, the row keeps the image and text that come
 * from the inflated layout.
 */
package fi.op.android.lompsa.widget.mainview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import fi.op.android.lompsa.widget.LompsaTextView;

import fi.op.android.lompsa.R;

public class PaymentFlowItem extends ConstraintLayout {

    public PaymentFlowItem(final Context context) {
        super(context);
        init(context, null);
    }

    public PaymentFlowItem(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PaymentFlowItem(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @SuppressLint("InflateParams")
    private void init(final Context context, @Nullable final AttributeSet attrs) {
        // Passing this as the root attaches the inflated children directly to this layout, so view
        // is this layout and the two lookups search its new children.
        final View view = inflate(getContext(), R.layout.view_payments_step_item, this);

        final ImageView icon = (ImageView) view.findViewById(R.id.widget_main_payments_step_image);
        final TextView text = (LompsaTextView) view.findViewById(R.id.widget_main_payments_step_label);

        // Without attrs, as from the one-argument constructor, the row keeps the layout's own icon
        // and label.
        if(attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(
                    attrs,
                    R.styleable.PaymentFlowItem,
                    0, 0);
            try {
                // get step text
                final String step = a.getString(1);
                // set text
                if(step != null && step.length() != 0) {
                    text.setText(step);
                }

                // get image
                final Drawable image = a.getDrawable(0);
                // set image
                if(image != null) {
                    icon.setImageDrawable(image);
                }
            } finally {
                // Recycling in finally returns the TypedArray even if a lookup throws, and the
                // array must not be read after this.
                a.recycle();
            }
        }
    }
}
