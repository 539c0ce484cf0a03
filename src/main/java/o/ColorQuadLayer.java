/*
 * Draws a layer as one solid-colored rectangle of the model's width and height, transformed by the
 * given matrix. The drawn alpha combines the parent alpha, the alpha channel of the model color
 * and a percentage from OpacityState.current. An optional color filter is installed through
 * addValueCallback under KeyPaths.COLOR_FILTER. getBounds reports the same rectangle mapped
 * through the inherited tempMatrix.
 */
package o;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public final class ColorQuadLayer extends BaseLayer
{
    private final Paint paint;
    private final RectF rect;
    private final LayerModel model;
    private final float[] points;
    private final Path outline;
    private FilterFactory<ColorFilter, ColorFilter> colorFilterFactory;
    
    @Override
    public final void draw(final Canvas canvas, final Matrix matrix, final int parentAlpha) {
        final int colorAlpha = Color.alpha(this.model.color);
        // A fully transparent model color never draws, so the opacity lookup and path building are
        // skipped.
        if (colorAlpha == 0) {
            return;
        }
        Integer value;
        // Without a current opacity state the layer is treated as fully opaque, at 100 percent.
        if (OpacityState.current == null) {
            value = Integer.valueOf(100);
        }
        else {
            value = OpacityState.current.getValue();
        }
        // Each factor is scaled to 0..1 and the factors are multiplied, then the result is
        // truncated. For example, parentAlpha 255, color alpha 255 and opacity 40 give 1 * (1 * 40
        // / 100) * 255 = 102.
        final int alpha = (int)(parentAlpha / 255.0f * (colorAlpha / 255.0f * value.intValue() / 100.0f) * 255.0f);
        this.paint.setAlpha(alpha);
        if (this.colorFilterFactory != null) {
            // The filter is taken from the factory again on every draw, so a callback can change
            // it between frames.
            this.paint.setColorFilter(this.colorFilterFactory.create());
        }
        // Truncation can yield 0 even when the color is visible, and then nothing is drawn.
        if (alpha > 0) {
            // The four corners of the local rectangle, as x,y pairs clockwise from the origin, are
            // mapped in place to canvas coordinates. A Path is drawn instead of a rect because the
            // mapped quad need not be axis-aligned after rotation or skew.
            this.points[0] = 0.0f;
            this.points[1] = 0.0f;
            this.points[2] = this.model.width;
            this.points[3] = 0.0f;
            this.points[4] = this.model.width;
            this.points[5] = this.model.height;
            this.points[6] = 0.0f;
            this.points[7] = this.model.height;
            matrix.mapPoints(this.points);
            this.outline.reset();
            this.outline.moveTo(this.points[0], this.points[1]);
            this.outline.lineTo(this.points[2], this.points[3]);
            this.outline.lineTo(this.points[4], this.points[5]);
            this.outline.lineTo(this.points[6], this.points[7]);
            this.outline.lineTo(this.points[0], this.points[1]);
            this.outline.close();
            canvas.drawPath(this.outline, this.paint);
        }
    }
    
    @Override
    public final <T> void addValueCallback(final T t, final ValueCallback<T> colorFilterFactory) {
        super.addValueCallback(t, colorFilterFactory);
        if (t == KeyPaths.COLOR_FILTER) {
            // Passing a null callback for the color filter key clears any filter installed
            // earlier.
            if (colorFilterFactory == null) {
                this.colorFilterFactory = null;
            }
            else {
                this.colorFilterFactory = new CallbackFilterFactory<ColorFilter, ColorFilter>(colorFilterFactory);
            }
        }
    }
    
    @Override
    public final void getBounds(final RectF rectF, final Matrix matrix, final boolean applyParents) {
        super.getBounds(rectF, matrix, applyParents);
        this.rect.set(0.0f, 0.0f, this.model.width, this.model.height);
        // The base call runs first. The local width-by-height rectangle is then mapped through the
        // inherited tempMatrix and replaces whatever the base call wrote into rectF.
        this.tempMatrix.mapRect(this.rect);
        rectF.set(this.rect);
    }
    
    ColorQuadLayer(final LayerContext layerContext, final LayerModel model) {
        super(layerContext, model);
        this.rect = new RectF();
        this.paint = new AntiAliasPaint();
        this.points = new float[8];
        this.outline = new Path();
        this.model = model;
        // Alpha starts at 0 and is set on each draw, while the fill color is fixed from the model
        // at construction.
        this.paint.setAlpha(0);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(model.color);
    }
}
