/*
 * View that draws a vertical, round-capped stroke down its horizontal centre. When an animation is
 * attached, onDraw reads that animation's vertical scale each frame and draws only that fraction
 * of the height. It then keeps requesting redraws until the animation is removed.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;

import common.DisplayUtils;

public class Line extends View {
    /**
     * Computed once per class load as 4 dp converted to pixels and shared by all instances.
     */
    private static final float STROKE_WIDTH;
    private Paint paint;
    /**
     * Reused buffer for the nine values of the animation's 3x3 transformation matrix, so no array
     * is allocated on each frame.
     */
    float[] matrixValues = new float[9];
    private Transformation transformation = new Transformation();

    static {
        STROKE_WIDTH = DisplayUtils.dpToPx(4.0F);
    }

    public Line(Context context) {
        super(context);
        this.initPaint();
    }

    public Line(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPaint();
    }

    public Line(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initPaint();
    }

    private void initPaint() {
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setDither(false);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeWidth(STROKE_WIDTH);
        this.paint.setStyle(Paint.Style.STROKE);
        // Initial color comes from a color resource. setColor can replace it later.
        this.paint.setColor(this.getResources().getColor(2131099701, null));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.getAnimation() != null) {
            // Scale the line length by the animation's vertical scale
            this.getAnimation().getTransformation(this.getDrawingTime(), this.transformation);
            this.transformation.getMatrix().getValues(this.matrixValues);
            // Index 4 of the matrix values is the Y scale. For example, a scale of 0.5 on a 200 px
            // tall view draws the line from y 0 to y 100.
            float scale = this.matrixValues[4];
            canvas.drawLine((float)this.getWidth() / 2.0F, 0.0F, (float)this.getWidth() / 2.0F, (float)this.getHeight() * scale, this.paint);
            // Schedules another frame so the drawn length keeps following the animation's
            // progress.
            this.postInvalidate();
        } else {
            canvas.drawLine((float)this.getWidth() / 2.0F, 0.0F, (float)this.getWidth() / 2.0F, (float)this.getHeight(), this.paint);
        }

    }

    public void setColor(int color) {
        this.paint.setColor(color);
    }
}
