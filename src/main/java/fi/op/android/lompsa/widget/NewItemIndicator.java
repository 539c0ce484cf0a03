/*
 * Draws a filled rounded pill or circle with a white border behind the image content of an image
 * view. Construction runs init, which picks the fill colour (a ColorDrawable background wins over
 * the default resource), makes the real background transparent and sets 6dp padding. onMeasure
 * then fixes the view size, stroke width, drawing rectangle and corner radius. onDraw reads those
 * fields, so a draw before the first non-zero measure finds bounds null. setBorderColor can swap
 * the border colour later.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import fi.op.android.lompsa.R;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import common.DisplayUtils;
import androidx.core.content.ContextCompat;

/**
 * Class for showing a small indicator for marking that the item is new.
 */
public final class NewItemIndicator extends LompsaImageView {

    public static final Companion Companion = new Companion((byte) 0);

    /**
     * Half the measured height, so the short ends of the rectangle become full semicircles.
     */
    private int cornerRadius;
    private Paint paint;
    /**
     * Rectangle inset by the stroke width on every side; stays null until onMeasure sees a
     * non-zero size.
     */
    private RectF bounds;
    private int strokeWidth;
    private int borderColor;
    private int fillColor;

    public NewItemIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public NewItemIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NewItemIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    protected final void init(Context context, AttributeSet attrs) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.fillColor = ContextCompat.getColor(context, R.color.datePickerSelectedAdjacentDay);
        this.borderColor = ContextCompat.getColor(context, R.color.white);

        // A colour given as the XML background becomes the fill. The background is then made
        // transparent so it does not paint a plain square of that colour behind the rounded shape.
        if (this.getBackground() instanceof ColorDrawable) {
            fillColor = ((ColorDrawable) this.getBackground()).getColor();
        }

        setBackgroundColor(Color.TRANSPARENT);
        paint = new Paint();
        Objects.requireNonNull(paint);
        paint.setAntiAlias(true);
        int padding = Math.round(DisplayUtils.dpToPx(6));
        setPadding(padding, padding, padding,padding);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");

        Objects.requireNonNull(paint);
        paint.setStyle(Paint.Style.FILL);
        Objects.requireNonNull(paint);
        paint.setColor(fillColor);
        RectF borders = bounds;
        Objects.requireNonNull(borders);
        int fillRadius = cornerRadius;
        Objects.requireNonNull(paint);
        canvas.drawRoundRect(borders, fillRadius, fillRadius, paint);

        Objects.requireNonNull(paint);
        paint.setStrokeWidth(strokeWidth);
        Objects.requireNonNull(paint);
        paint.setStyle(Paint.Style.STROKE);
        Objects.requireNonNull(paint);
        paint.setColor(borderColor);
        RectF strokeBounds = bounds;
        Objects.requireNonNull(strokeBounds);
        int strokeRadius = cornerRadius;
        Objects.requireNonNull(paint);
        canvas.drawRoundRect(strokeBounds, strokeRadius, strokeRadius, paint);

        super.onDraw(canvas);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures against a 1000px AT_MOST limit in both directions, ignoring the parent's specs,
        // so the content and padding decide the size.
        super.onMeasure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST));

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // A view narrower than it is tall is re-measured as a square of its height, so it becomes
        // a circle rather than an upright pill. Example: 30x40 becomes 40x40, while 60x40 is kept
        // as a wide pill.
        if (width < height) {
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            );
            width = getMeasuredWidth();
            height = getMeasuredHeight();
        }

        // With nothing measured, bounds and radius keep their previous values.
        if (width == 0 || height == 0) return;

        strokeWidth = Math.round(DisplayUtils.dpToPx(2));
        int inset = strokeWidth;
        // Example: if the stroke rounds to 4px and the view is 40x40, bounds are (4, 4, 36, 36)
        // and the corner radius is 20.
        bounds = new RectF(inset, inset, width - inset, height - inset);
        cornerRadius = height / 2;
    }

    /**
     * Takes a colour resource id, not a colour value. If resolving it throws, for example for an
     * unknown id, the border falls back to white. The colour is only stored; it appears on the
     * next draw.
     */
    public final void setBorderColor(int color) {
        int newBorderColor;
        try {
            newBorderColor = getContext().getColor(color);
        } catch (Exception exception) {
            newBorderColor = getContext().getColor(R.color.white);
        }
        this.borderColor = newBorderColor;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
