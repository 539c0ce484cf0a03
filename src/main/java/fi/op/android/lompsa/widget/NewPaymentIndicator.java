/*
 * Draws a count badge: a pill, yellow unless the XML background gives another colour, with a white
 * border behind centred text, and nothing at all while the text is empty. setCount turns a number
 * into that text. setup fixes colours, centring and 4dp padding at construction. onMeasure derives
 * the stroke width, drawing rectangle and corner radius that onDraw uses.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import fi.op.android.lompsa.R;

import common.DisplayUtils;
import androidx.core.content.ContextCompat;

public class NewPaymentIndicator extends LompsaTextView {

    private Paint paint;
    private int strokeWidth;
    private RectF bounds;
    private int cornerRadius;
    private int fillColor;
    private int borderColor;

    public NewPaymentIndicator(Context context) {
        super(context );
        setup(context );
    }

    public NewPaymentIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public NewPaymentIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    /**
     * Counts of 0 or less give empty text, which hides the badge in onDraw; 1 to 9 show the digit,
     * and 10 or more show 9+. Example: 12 shows 9+.
     */
    public void setCount(int count) {
        String text = "";

        if (count <= 0) {
        } else if (count <= 9) {
            text = String.valueOf(count);
        } else {
            text = "9+";
        }

        setText(text);
    }

    private void setup(Context context) {
        fillColor = ContextCompat.getColor(context, R.color.pillYellow);
        borderColor = ContextCompat.getColor(context, R.color.white);

        // A ColorDrawable background from XML overrides the default fill. The background is then
        // made transparent so it does not paint a plain rectangle behind the pill.
        Drawable background = getBackground();
        if (background instanceof ColorDrawable) {
            fillColor = ((ColorDrawable) background).getColor();
        }

        setBackgroundColor(Color.TRANSPARENT);
        setGravity(Gravity.CENTER);
        paint = new Paint();
        paint.setAntiAlias(true);

        int roundedPadding = Math.round(DisplayUtils.dpToPx(4));
        setPadding(roundedPadding, roundedPadding, roundedPadding, roundedPadding);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Null or empty text skips all drawing, the text included, while the view still takes up
        // its measured space.
        boolean textIsEmpty = !(this.getText() != null && this.getText().length() != 0);

        if (textIsEmpty) return;

        // Fill first, then the border over its edge, then the text on top. The stroke is centred
        // on the rectangle's edge, which is why bounds are inset by the stroke width.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);

        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(borderColor);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);

        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures under a 1000px AT_MOST cap whatever the parent asks, so the text and padding
        // set the size.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST)
        );

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // A single digit usually measures narrower than tall, so re-measuring it as a square of
        // the height makes a circle. Wider text such as 9+ stays a pill.
        if (width < height) {
            super.onMeasure(
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            );

            width = getMeasuredWidth();
            height = getMeasuredHeight();
        }

        if (width == 0 || height == 0) {
            return;
        }

        // Example: a 40x40 view with a 6px stroke gives bounds (6, 6, 34, 34) and radius 20.
        strokeWidth = Math.round(DisplayUtils.dpToPx(3));
        bounds = new RectF(strokeWidth, strokeWidth, width - strokeWidth, height - strokeWidth);
        cornerRadius = height / 2;
    }
}
