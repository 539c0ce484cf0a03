/*
 * Draws a circular progress indicator: a translucent disc in the widget colour, with an opaque pie
 * wedge on top whose angle is progress divided by max. onMeasure makes the view square and fills
 * the shared bounds rectangle that onDraw paints into, so drawing depends on measurement having
 * run first. Setters store their value and invalidate. setProgressWithAnimation drives setProgress
 * through a property animator.
 */
package fi.op.android.lompsa.widget.payment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import fi.op.android.lompsa.R;

public class CircleProgressWidget extends View {
    private Paint backgroundPaint;
    private Paint progressPaint;
    private int color = Color.DKGRAY;
    private float progress = 0;
    private int min = 0;
    private int max = 100;

    // Start from top
    private int startAngle = -90;
    /**
     * Stays empty until onMeasure sets it, so the view paints nothing if it is drawn before it is
     * measured.
     */
    private RectF bounds = new RectF();

    public CircleProgressWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.progress = 0;
        this.color = context.getColor(R.color.lompsa_green);
        this.min = 100;
        this.max = 100;

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The background disc uses the same colour at 30 percent of its alpha, so the wedge stands
        // out against it.
        backgroundPaint.setColor(withAlpha(color));
        backgroundPaint.setStyle(Paint.Style.FILL);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(color);
        progressPaint.setStyle(Paint.Style.FILL);
    }

    public void setStrokeWidth(float width) {
        backgroundPaint.setStrokeWidth(width);
        progressPaint.setStrokeWidth(width);

        invalidate();
        requestLayout();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setMin(int min) {
        this.min = min;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        backgroundPaint.setColor(withAlpha(color));
        progressPaint.setColor(color);
        invalidate();
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawOval(bounds, backgroundPaint);
        // Progress 25 with max 100 gives 360 * 25 / 100 = 90 degrees, a quarter wedge from twelve
        // o'clock to three o'clock; any progress at or above max covers the whole circle.
        float sweepAngle = 360f * progress / max;
        canvas.drawArc(bounds, startAngle, sweepAngle, true, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);

        // Takes the smaller side so that the oval in bounds is always a circle; for example, 300
        // by 200 becomes 200 by 200.
        int size = Math.min(width, height);

        setMeasuredDimension(size, size);
        bounds.set(0, 0, size, size);
    }

    private static int withAlpha(int color) {
        float origAlpha = Color.alpha(color);
        float backgroundAlpha = 0.3f; // 70% transparent
        // An opaque colour with alpha 255 becomes round(255 * 0.3) = 77.
        int a = Math.round(origAlpha * backgroundAlpha);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.argb(a, r, g, b);
    }

    public void setProgressWithAnimation(float progress) {
        // The property name "progress" makes the animator call setProgress(float) on each frame,
        // easing out over 1.5 seconds.
        ObjectAnimator animation = ObjectAnimator.ofFloat(this, "progress", progress);
        animation.setDuration(1500);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }
}
