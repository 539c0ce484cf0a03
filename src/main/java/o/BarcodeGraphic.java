/*
 * Draws a detected barcode's bounding box as a 4-pixel teal outline on a graphic overlay. The box
 * is taken from the result's barcode, and the base class's translateX and translateY map it into
 * overlay space before it is drawn.
 */
package o;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.util.qrcode.GraphicOverlay;

public final class BarcodeGraphic extends GraphicOverlay.Graphic {
    /**
     * Resolved once, when the class loads, so the application context must already exist at that
     * point.
     */
    private static final int STROKE_COLOR = Pivo.getAppContext()
            .getColor(R.color.teal_200);

    private final Paint paint;
    private final BarcodeResult result;

    BarcodeGraphic(GraphicOverlay overlay, BarcodeResult result) {
        super(overlay);

        this.result = result;

        paint = new Paint();
        paint.setColor(STROKE_COLOR);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4.0f);
    }

    @Override
    public void draw(Canvas canvas) {
        if (result == null) {
            throw new IllegalStateException("Attempting to draw a null barcode.");
        }

        // Copied into a float rectangle so that each edge can be replaced in place by its overlay
        // coordinate.
        RectF rect = new RectF(result.barcode.getBoundingBox());

        rect.left = translateX(rect.left);
        rect.top = translateY(rect.top);
        rect.right = translateX(rect.right);
        rect.bottom = translateY(rect.bottom);
        canvas.drawRect(rect, paint);
    }
}
