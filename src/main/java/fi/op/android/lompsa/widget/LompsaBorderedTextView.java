/*
 * TextView that draws its text as a filled layer over an optional stroked outline, using fonts
 * chosen through LompsaTextView.Font. init reads border color, border width and font index from
 * XML and builds the fill paint. It builds the outline paint only when the width is positive.
 * onDraw renders both layers once into an off-screen bitmap and reuses it. Every setter or
 * callback that changes text, size, color, font, border or view size clears that bitmap, so the
 * next draw rebuilds it. onMeasure sizes the view from the text bounds plus twice the border width
 * and the padding.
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
import android.util.AttributeSet;
import android.widget.TextView;

import util.BitmapHelper;
import fi.op.android.lompsa.R;

public class LompsaBorderedTextView extends TextView {
    private Paint borderPaint;
    /**
     * Null means the rendering is stale; onDraw rebuilds it on the next frame.
     */
    private Bitmap cachedBitmap;
    /**
     * Paint.ascent() is negative, so subtracting it from a top coordinate gives the baseline below
     * that top.
     */
    private float ascent;
    private int borderColor;
    private float borderWidth;
    private Rect textBounds = new Rect();
    private Paint textPaint;

    public LompsaBorderedTextView(Context context) {
        super(context);
        this.init(context, (AttributeSet)null);
    }

    public LompsaBorderedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public LompsaBorderedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs);
    }

    private final void init(Context context, AttributeSet attrs) {
        // Used as is when the view is created without XML attributes.
        LompsaTextView.Font typeRegular = LompsaTextView.Font.FONT_REGULAR;
        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LompsaBorderedTextView, 0, 0);

            try {
                // The default color applies when the attribute is absent. The width defaults to 0,
                // which means no outline.
                this.borderColor = typedArray.getColor(0, -65536);
                this.borderWidth = typedArray.getDimension(1, 0.0F);
            } finally {
                typedArray.recycle();
            }

            typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LompsaTextView, 0, 0);

            try {
                // The attribute value is 1-based: 1 picks fonts[0], and the default 4 picks
                // fonts[3]. The value must lie between 1 and the number of Font constants.
                int typeIndex = typedArray.getInt(2, 4);
                LompsaTextView.Font[] fonts = LompsaTextView.Font.values();
                typeRegular = fonts[typeIndex - 1];
            } finally {
                typedArray.recycle();
            }
        }

        Typeface customFont = LompsaTextView.getTypeface(context, typeRegular);
        this.setTypeface(customFont);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = paint;
        paint.setTextSize(this.getTextSize());
        paint.setColor(this.getCurrentTextColor());
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(customFont);
        // Without a positive width borderPaint stays null. onDraw and setBorderWidth check the
        // width, and onMeasure checks for null.
        if (this.borderWidth > 0.0F) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.borderPaint = paint;
            paint.setTextSize(this.getTextSize());
            paint.setColor(this.borderColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(this.borderWidth);
            paint.setTypeface(customFont);
        }

        this.ascent = this.textPaint.ascent();
    }

    public void setBorderColor(int borderColor) {
        this.cachedBitmap = null;
        this.borderColor = borderColor;
        if (this.borderPaint != null) {
            this.borderPaint.setColor(borderColor);
        }

        this.invalidate();
    }

    /**
     * A width of 0 or less drops the outline paint. Otherwise the paint is created on first use
     * and gets the new stroke width. Pass requestLayout as true when the size should change,
     * because measuring adds twice the border width.
     */
    public void setBorderWidth(float width, boolean requestLayout) {
        this.cachedBitmap = null;
        this.borderWidth = width;
        if (width <= 0.0F) {
            this.borderPaint = null;
        } else {
            if (this.borderPaint == null) {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                this.borderPaint = paint;
                paint.setTextSize(this.getTextSize());
                paint.setColor(this.borderColor);
                paint.setStyle(Paint.Style.STROKE);
                // Copies the fill paint's typeface so that the outline and the fill use the same
                // glyphs.
                paint.setTypeface(this.textPaint.getTypeface());
            }

            this.borderPaint.setStrokeWidth(this.borderWidth);
        }

        if (requestLayout) {
            this.requestLayout();
        } else {
            this.invalidate();
        }

    }

    public void setFont(LompsaTextView.Font font) {
        this.cachedBitmap = null;
        Typeface customFont = LompsaTextView.getTypeface(this.getContext(), font);
        this.setTypeface(customFont);
        // The null checks cover calls that arrive before init has created the paints.
        if (this.textPaint != null) {
            this.textPaint.setTypeface(customFont);
            this.ascent = this.textPaint.ascent();
        }

        if (this.borderPaint != null) {
            this.borderPaint.setTypeface(customFont);
        }

        this.requestLayout();
    }

    @Override
    public void setTextSize(float size) {
        this.cachedBitmap = null;
        super.setTextSize(size);
        if (this.textPaint != null) {
            // getTextSize() returns pixels after super converts the given size, so the paints use
            // the same pixel size as the TextView.
            this.textPaint.setTextSize(this.getTextSize());
            this.ascent = this.textPaint.ascent();
        }

        if (this.borderPaint != null) {
            this.borderPaint.setTextSize(this.getTextSize());
        }

        this.requestLayout();
        this.invalidate();
    }

    @Override
    public void setTextColor(int color) {
        this.cachedBitmap = null;
        if (this.textPaint != null) {
            this.textPaint.setColor(color);
        }

        // The cached bitmap was cleared above, so the next draw uses the new fill color.
        super.setTextColor(color);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        this.cachedBitmap = null;
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.cachedBitmap = null;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bordered text is rendered once into a cached bitmap
        if (this.cachedBitmap == null) {
            // The bitmap is sized to the whole view. If BitmapHelper returns null, the view falls
            // back to normal TextView drawing below.
            this.cachedBitmap = BitmapHelper.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
            if (this.cachedBitmap != null) {
                Canvas borderedTextCanvas = new Canvas(this.cachedBitmap);
                // Clears the new bitmap to full transparency before any text is drawn on it.
                borderedTextCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                // Shifting right by the border width keeps the left half of the outline stroke
                // inside the view.
                float textsX = (float)this.getPaddingLeft() + this.borderWidth;
                // Tests the vertical-centre gravity bit. Any other vertical gravity draws the text
                // from the top padding.
                if ((this.getGravity() & 16) == 16) {
                    // Only the first two characters of the sample are measured. That fixed height
                    // centres every text the same way, whatever its own glyphs are.
                    this.textPaint.getTextBounds("ABCDEFGHIJKLMNOPQRSTYWVXYZÅÄÖabcdefghijklmnopqrstywvxyzåäö", 0, 2, this.textBounds);
                    // Example: a measured height of 60, a bounds height of 20 and an ascent of -22
                    // give (60 - 20) / 2 + 22 = 42 as the baseline.
                    float textsY = (float)(this.getMeasuredHeight() - this.textBounds.height()) / 2.0F - this.ascent;
                    // The outline is drawn first, so the fill covers the inner half of the stroke.
                    if (this.borderWidth > 0.0F) {
                        String borderText = this.getText().toString();
                        borderedTextCanvas.drawText(borderText, textsX, textsY, this.borderPaint);
                    }

                    String text = this.getText().toString();
                    borderedTextCanvas.drawText(text, textsX, textsY, this.textPaint);
                } else {
                    if (this.borderWidth > 0.0F) {
                        String borderText = this.getText().toString();
                        // Example: a top padding of 4 and an ascent of -22 put the baseline at 26.
                        borderedTextCanvas.drawText(borderText, textsX, (float)this.getPaddingTop() - this.ascent, this.borderPaint);
                    }

                    String text = this.getText().toString();
                    borderedTextCanvas.drawText(text, textsX, (float)this.getPaddingTop() - this.ascent, this.textPaint);
                }
            }
        }

        if (this.cachedBitmap != null) {
            // The whole cached bitmap is drawn at the view's origin.
            canvas.drawBitmap(this.cachedBitmap, 0.0F, 0.0F, this.textPaint);
        } else {
            super.onDraw(canvas);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMod = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Prefers the outline paint, since its stroke widens the measured text bounds.
        Paint paint = this.borderPaint;
        if (paint == null) {
            paint = this.textPaint;
        }

        paint.getTextBounds(this.getText().toString(), 0, this.getText().length(), this.textBounds);
        // Example: text bounds 100 px wide, a border width of 2 and 8 px padding on each side give
        // 100 + 1 + 4 + 16 = 121.
        int viewWidth = this.textBounds.width() + 1 + (int)(2.0F * this.borderWidth) + this.getPaddingLeft() + this.getPaddingRight();
        int viewHeight = this.textBounds.height() + 1 + (int)(2.0F * this.borderWidth) + this.getPaddingTop() + this.getPaddingBottom();
        // EXACTLY is kept as given. AT_MOST caps the content size, and UNSPECIFIED takes it as is.
        if (widthMode != MeasureSpec.EXACTLY) {
            if (widthMode == MeasureSpec.AT_MOST) {
                widthSize = Math.min(viewWidth, widthSize);
            } else {
                widthSize = viewWidth;
            }
        }

        if (heightMod != MeasureSpec.EXACTLY) {
            if (heightMod == MeasureSpec.AT_MOST) {
                heightSize = Math.min(viewHeight, heightSize);
            } else {
                heightSize = viewHeight;
            }
        }

        this.setMeasuredDimension(widthSize, heightSize);
    }
}
