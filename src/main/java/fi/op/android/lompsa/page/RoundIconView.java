/*
 * Draws a round coloured badge behind the image drawable, optionally with an outer ring. The
 * constructors prepare a stroke paint and a fill paint in the default page text colour. setColor
 * recolours both paints, setIcon loads a vector icon, and onMeasure records the drawing area.
 * onDraw paints the circles first and then lets the image view draw the icon.
 */
package fi.op.android.lompsa.page;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.VectorDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import fi.op.android.lompsa.R;

import androidx.core.content.res.ResourcesCompat;

public final class RoundIconView extends AppCompatImageView {
    public boolean highlighted;
    private int iconResId;
    private Paint strokePaint;
    private Paint fillPaint;
    private RectF bounds;
    private VectorDrawable vectorDrawable;

    public RoundIconView(final Context context) {
        // Mask 6 has bit 2 set, so the attribute set is replaced by null; mask 4, used by the
        // two-argument constructor, keeps the given set. Both paths pass a default style of 0.
        this(context, null, 6, (byte)0);
    }
    public RoundIconView(final Context context, final AttributeSet set) {
        this(context, set, 4, (byte)0);
    }
    // Default-argument constructor: bit 2 of the mask drops the attribute set.
    private RoundIconView(final Context context, final AttributeSet set, final int mask, final byte marker) {
        this(context, (mask & 2) != 0 ? null : set, 0);
    }
    public RoundIconView(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        this.bounds = new RectF();
        this.strokePaint = new Paint();
        this.fillPaint = new Paint();
        this.strokePaint.setColor(this.getResources().getColor(R.color.page_text_default, null));
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setStrokeWidth(1.0f);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setColor(this.getResources().getColor(R.color.page_text_default, null));
    }
    public final void setDrawable(final VectorDrawable vectorDrawable) {
        this.vectorDrawable = vectorDrawable;
    }
    public final void setIcon(final int iconResId) {
        this.iconResId = iconResId;
        final Context context = this.getContext();
        // The resource must resolve to a VectorDrawable or the cast throws. It is wrapped as the
        // only layer of a LayerDrawable, with zero insets on every side.
        this.vectorDrawable = (VectorDrawable)ResourcesCompat.getDrawable(context.getResources(), this.iconResId, null);
        final LayerDrawable layerDrawable = new LayerDrawable(new Drawable[] { this.vectorDrawable });
        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        this.setImageDrawable((Drawable)layerDrawable);
        this.invalidate();
    }
    public final void setColor(int color, final boolean b) {
        try {
            // The color argument is a resource id; an id that cannot be resolved falls back to the
            // default page text colour instead of failing.
            color = this.getContext().getColor(color);
        }
        catch (Exception ex) {
            color = this.getContext().getColor(R.color.page_text_default);
        }
        this.strokePaint.setColor(color);
        this.fillPaint.setColor(color);
        if (b) {
            this.invalidate();
        }
    }
    @Override
    protected final void onMeasure(final int n, final int n2) {
        super.onMeasure(n, n2);
        final int size = View.MeasureSpec.getSize(n);
        final int size2 = View.MeasureSpec.getSize(n2);
        // The bounds come from the sizes in the incoming measure specs, not the measured
        // dimensions, and onDraw takes every radius from their height.
        this.bounds.set(0.0f, 0.0f, (float)size, (float)size2);
    }
    @Override
    protected final void onDraw(final Canvas canvas) {
        // Example with bounds 100 px tall: highlighted and selected draws a 5 px ring at radius
        // 47.5 plus a fill of radius 40; highlighted alone draws only the fill of 40; otherwise
        // the fill has radius 50.
        if (this.highlighted) {
            if (super.isSelected()) {
                this.strokePaint.setStrokeWidth(this.bounds.height() * 0.05f);
                canvas.drawCircle(this.bounds.centerX(), this.bounds.centerY(), this.bounds.height() / 2.0f * 0.95f, this.strokePaint);
            }
            canvas.drawCircle(this.bounds.centerX(), this.bounds.centerY(), this.bounds.height() / 2.0f * 0.8f, this.fillPaint);
        }
        else {
            canvas.drawCircle(this.bounds.centerX(), this.bounds.centerY(), this.bounds.height() / 2.0f, this.fillPaint);
        }
        // Drawn after the circles so the icon appears on top of them.
        super.onDraw(canvas);
    }
}
