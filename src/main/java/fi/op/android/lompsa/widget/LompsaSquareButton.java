/*
 * A button that centres an inflated label and icon, fills them from LompsaIconButton styled
 * attributes and paints a fixed background colour. onLayout stops the button from getting shorter:
 * it records the largest height seen so far. When a later layout comes in shorter, it pins the
 * layout height to that largest value and lays the button out again in a posted runnable. Click
 * listeners are wrapped so that a click reaches them only when ClickGuard.isClickAllowed returns
 * true.
 */
package fi.op.android.lompsa.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import common.BackgroundDrawables;
import common.ClickGuard;
import common.DrawableTinter;
import common.R;
import common.TextResolver;

public class LompsaSquareButton extends FrameLayout {

    private TextView label;
    private ImageView icon;
    private View content;
    /**
     * Largest height seen so far. It is -1 before the first layout.
     */
    private int maxBottom = -1;

    public LompsaSquareButton(final Context context) {
        super(context);
        init(context, null);
    }

    public LompsaSquareButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LompsaSquareButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    @SuppressLint("InflateParams")
    private void init(final Context context, final AttributeSet attrs) {
        final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added with centred WRAP_CONTENT params, so the layout
        // root's own params do not apply.
        content = layoutInflater.inflate(R.layout.child_lompsa_square_button, null);
        label = (TextView) content.findViewById(R.id.lompsa_square_button_text);
        icon = (ImageView) content.findViewById(R.id.lompsa_square_button_icon);

        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(content, params);

        // Only instances inflated from XML have attrs; created in code, the label and icon keep
        // the layout's defaults.
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LompsaIconButton, 0, 0);
            try {
                // The raw attribute string is passed through TextResolver before it is shown.
                final String str = a.getString(R.styleable.LompsaIconButton_lompsa_square_button_text);
                label.setText(TextResolver.resolve(str));
                final Drawable image = a.getDrawable(R.styleable.LompsaIconButton_lompsa_square_button_image);
                // The image becomes the icon's background, which is why setImageColor tints
                // getBackground rather than the image source.
                icon.setBackgroundDrawable(image);

            } finally {
                // Recycling in finally returns the TypedArray even if a read throws.
                a.recycle();
            }
        }
        getResources();
        // Goes through the override below, so in edit mode this default colour is not applied.
        setBackgroundColor(0xFF00C6BA);
    }

    @Override
    public void setBackgroundColor(int color) {
        // In edit mode the background is left unchanged.
        if (isInEditMode()) {
            return;
        } else {
            setBackgroundDrawable(BackgroundDrawables.fromColor(color));
        }
    }

    public void setImageColor(int color) {
        // Tints the icon's background drawable from the image attribute, then redraws.
        DrawableTinter.tint(getContext(), this.icon.getBackground(), color);
        invalidate();
    }

    public void setTextColor(int color) {
        label.setTextColor(color);
        invalidate();
    }

    public void setTextPadding(int left, int top, int right, int bottom) {
        label.setPadding(left, top, right, bottom);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        // For example, a first layout 120 px tall sets maxBottom to 120; a later 100 px pass then
        // pins the height to 120 and lays out from top to top + 120.
        if(bottom - top > maxBottom) {
            maxBottom = bottom - top;
        }
        if(bottom - top < maxBottom) {
            // Keep the height at the largest height seen so far.
            getLayoutParams().height = maxBottom;
            // Posted so the second layout runs after the current pass instead of recursing inside
            // onLayout.
            post(new Runnable() {
                @Override
                public void run() {
                    content.requestLayout();
                    layout(left, top, right, top + maxBottom);
                }
            });
        } else {
            // Here the height equals maxBottom.
            super.onLayout(changed, left, top, right, top + maxBottom);
        }
    }

    @Override
    public void setOnClickListener(final OnClickListener listener) {
        if (listener == null) {
            super.setOnClickListener(null);
        } else {
            super.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View view) {
                    if (ClickGuard.isClickAllowed()) {
                        listener.onClick(view);
                    }
                }
            });
        }
    }
}
