/*
 * Builds a tappable row from an inflated layout: two text lines, a hint, an optional left image
 * and a tinted arrow image, all styled from XML attributes. initView inflates the layout, keeps
 * references to its children, reads the attributes and applies them through setTexts and the
 * overridden setBackgroundColor. The public setters switch between one centered line, a normal
 * second line and a big second line by toggling visibility and the first line's CENTER_VERTICAL
 * rule. While disabled, drawChild paints a translucent overlay, and clicks go through ClickGuard
 * before reaching the caller's listener.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import fi.op.android.lompsa.R;

import fi.op.android.lompsa.util.LocalizationUtil;

import util.BitmapHelper;
import common.ClickGuard;

public class LompsaTwoLineButton extends FrameLayout {
    /**
     * This field is public, so callers can reach it directly. It stays hidden until
     * setBigSecondLineText shows it.
     */
    public LompsaTextView bigSecondLine;
    private LompsaTextView firstLine;
    private LompsaTextView secondLine;
    private RelativeLayout root;
    private ImageView arrowImage;
    private ImageView leftImage;
    private LompsaTextView hintText;
    private int backgroundColor;
    /**
     * Overlay paint. It is null while enabled and created on first use by setEnabled or drawChild.
     */
    private Paint disabledPaint;
    private boolean uppercase = true;
    private boolean forceRegularFont = false;

    public LompsaTwoLineButton(Context context) {
        super(context);
        initView(context, null);
    }

    public LompsaTwoLineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public LompsaTwoLineButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The layout is inflated without a parent, so its root's layout parameters are dropped;
        // addView below gives it explicit MATCH_PARENT ones.
        root = (RelativeLayout)inflater.inflate(R.layout.layout_widget_two_line_button, null);

        firstLine = root.findViewById(R.id.text_line_1);
        secondLine = root.findViewById(R.id.text_line_2);
        bigSecondLine = root.findViewById(R.id.text_line_2_big);
        hintText = root.findViewById(R.id.text_hint);
        arrowImage = root.findViewById(R.id.two_line_image);
        leftImage = root.findViewById(R.id.two_line_leftImage);

        addView(root, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        backgroundColor = getResources().getColor(R.color.lompsa_black_solid, null);

        if (attrs != null) {
            TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.LompsaTwoLineButton, 0, 0);

            try {
                // Attributes are read by raw index, so these numbers must match the styleable's
                // declared order.
                backgroundColor = styledAttrs.getColor(0, getResources().getColor(R.color.lompsa_black_solid, null));

                String firstLineText = styledAttrs.getString(2);
                String secondLineText = styledAttrs.getString(9);

                // The hint is shown now, but setTexts hides it again if first-line text is
                // present.
                String hintText = styledAttrs.getString(5);
                if (hintText != null) {
                    setHintText(hintText);
                }

                Drawable imgDrawable = styledAttrs.getDrawable(7);
                // This holds a color value, not a resource id, and white is the arrow's default
                // tint.
                int colorResourceId = styledAttrs.getColor(8, getResources().getColor(R.color.lompsa_white, null));

                if (imgDrawable != null) {
                    this.arrowImage.setImageDrawable(imgDrawable);
                }
                else {
                    this.arrowImage.setImageDrawable(getResources().getDrawable(R.drawable.btn_arrow, null));
                }

                // MULTIPLY tinting leaves the image unchanged for white and darkens it for other
                // colors.
                this.arrowImage.setColorFilter(colorResourceId, PorterDuff.Mode.MULTIPLY);

                int firstLineColor = styledAttrs.getColor(3, getResources().getColor(R.color.lompsa_black, null));
                firstLine.setTextColor(firstLineColor);

                Drawable leftImgDrawable = styledAttrs.getDrawable(6);
                if(leftImgDrawable != null) {
                    this.leftImage.setImageDrawable(leftImgDrawable);
                    this.leftImage.setVisibility(View.VISIBLE);
                }
                // Both flags must be read before setTexts, because setTexts applies them to the
                // first line.
                uppercase = styledAttrs.getBoolean(4, true);
                forceRegularFont = styledAttrs.getBoolean(1, false);

                setTexts(firstLineText, secondLineText);
            } finally {
                styledAttrs.recycle();
            }
        } else {
            // With no attributes both texts are null, so the second line is hidden and the first
            // is centered.
            setTexts(null, null);
        }

        setBackgroundColor(backgroundColor);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setBackgroundColor(int color) {
        if (isInEditMode()) return;

        // setBackgroundDrawable can replace the padding with the drawable's own, so the current
        // padding is saved and restored afterwards.
        int paddingBottom = getPaddingBottom();
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();

        Drawable background = new ColorDrawable(color);

        setBackgroundDrawable(background);

        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    private void setTexts(String firstLineText, String secondLineText) {
        if (isInEditMode()) return;

        String text;

        if (firstLineText != null) {
            // Uppercasing uses the locale from LocalizationUtil, so its case rules follow the
            // app's language setting.
            text = this.uppercase ? firstLineText.toUpperCase(LocalizationUtil.getCurrentLocale()) : firstLineText;
            firstLine.setText(text);

            // Text that is not uppercased gets the regular font and size 16. forceRegularFont
            // changes only the font.
            if(!this.uppercase) {
                firstLine.setFont(LompsaTextView.Font.FONT_REGULAR);
                firstLine.setTextSize(16.0F);
            }
            if(this.forceRegularFont) {
                firstLine.setFont(LompsaTextView.Font.FONT_REGULAR);
            }

            // Any non-null text, even an empty string, hides the hint here.
            hintText.setVisibility(GONE);
        }

        if (secondLineText != null) {
            text = secondLineText;
            secondLine.setText(text);
        } else {
            // With one line only, the first line is centered vertically and laid out again.
            secondLine.setVisibility(GONE);
            ((RelativeLayout.LayoutParams)firstLine.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);

            firstLine.requestLayout();
        }
    }

    public void setFirstLineText(String text) {
        setFirstLineText(text, true);
    }

    public void setFirstLineText(String text, boolean makeUppercase) {
        // Uppercasing here uses the JVM default locale, unlike setTexts, which uses
        // LocalizationUtil's locale.
        firstLine.setText(makeUppercase ? text.toUpperCase() : text);

        boolean isTextEmpty = text == null || text.length() == 0;
        // The hint shows only when the new text is null or empty.
        hintText.setVisibility(isTextEmpty ? VISIBLE : GONE);
    }

    public void setFirstLineTextTypeface(Typeface typeface) {
        firstLine.setTypeface(typeface);
    }

    public void setSecondLineText(String text) {
        secondLine.setVisibility(VISIBLE);
        secondLine.setText(text);

        ((RelativeLayout.LayoutParams)firstLine.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL, 0);
        // Adding the rule with subject 0 on the line above removes CENTER_VERTICAL, so the first
        // line sits above the second once it is laid out again.
        firstLine.requestLayout();

        root.setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setBigSecondLineText(String text) {
        // The normal second line is hidden, so only the big one appears under the first.
        secondLine.setVisibility(GONE);
        bigSecondLine.setVisibility(VISIBLE);
        bigSecondLine.setText(text);

        ((RelativeLayout.LayoutParams)firstLine.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL, 0);
        firstLine.requestLayout();

        root.setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setLeftImageResource(int resId) {
        // The resource id, as a string, is passed as the third argument of
        // BitmapHelper.loadBitmap.
        Bitmap bitmap = BitmapHelper.loadBitmap(getResources(), resId, String.valueOf(resId));
        leftImage.setImageBitmap(bitmap);
        leftImage.setColorFilter(null);
        leftImage.setVisibility(View.VISIBLE);
    }

    public void setLeftImageBitmap(Bitmap bitmap) {
        setLeftImageBitmap(bitmap, 0);
    }

    public void setLeftImageBitmap(Bitmap bitmap, int colorFilter) {
        leftImage.setImageBitmap(bitmap);

        // A colorFilter of 0 means no tint and clears any earlier filter.
        if (colorFilter != 0) {
            leftImage.setColorFilter(colorFilter, PorterDuff.Mode.MULTIPLY);
        } else {
            leftImage.setColorFilter(null);
        }

        leftImage.setVisibility(View.VISIBLE);
    }

    public void setLeftImageDrawable(Drawable drawable) {
        // Lets the image view resize itself to keep the drawable's aspect ratio.
        leftImage.setAdjustViewBounds(true);
        leftImage.setImageDrawable(drawable);
        leftImage.setVisibility(View.VISIBLE);
    }


    public void setHintText(String text) {
        hintText.setText(text);
        hintText.setVisibility(VISIBLE);
    }

    public void setImageVisibility(int visibility) {
        arrowImage.setVisibility(visibility);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Enabling drops the overlay paint. Disabling creates it once and keeps it while the view
        // stays disabled.
        if (enabled) {
            disabledPaint = null;
        } else if (disabledPaint == null) {
            disabledPaint = new Paint();
            disabledPaint.setColor(getResources().getColor(R.color.lompsa_black_transparent_40, null));
        }

        // Forces a redraw, so drawChild adds or removes the overlay.
        invalidate();
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);

        // The overlay is drawn after each child and covers the whole view bounds, so the inflated
        // row is dimmed.
        if (!isEnabled()) {
            if (disabledPaint == null) {
                disabledPaint = new Paint();
                disabledPaint.setColor(getResources().getColor(R.color.lompsa_black_transparent_40, null));
            }
            Rect rect = new Rect();
            rect.set(0, 0, getWidth(), getHeight());
            canvas.drawRect(rect, disabledPaint);
        }

        return result;
    }

    @Override
    public void setOnClickListener(final OnClickListener listener) {
        // Passing null clears the listener instead of wrapping it.
        if (listener == null) {
            super.setOnClickListener(null);
            return;
        }

        super.setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The caller's listener runs only when ClickGuard.isClickAllowed returns true;
                // otherwise the click is dropped.
                if (ClickGuard.isClickAllowed()) {
                    listener.onClick(view);
                }
            }
        });
    }
}
