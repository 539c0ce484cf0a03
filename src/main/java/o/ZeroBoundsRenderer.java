/*
 * Renderer that draws nothing and always reports an empty rectangle as its transformed bounds.
 */
package o;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public final class ZeroBoundsRenderer
        extends BaseRenderer {
    ZeroBoundsRenderer(RenderConfig renderConfig, RendererListener rendererListener) {
        super(renderConfig, rendererListener);
    }

    @Override
    final void draw(Canvas canvas, Matrix matrix, int n) {
    }

    @Override
    public final void transform(RectF rectF, Matrix matrix, boolean bl) {
        super.transform(rectF, matrix, bl);
        // Whatever the base transform wrote into rectF is replaced by 0,0,0,0 here.
        rectF.set(0.0f, 0.0f, 0.0f, 0.0f);
    }
}
