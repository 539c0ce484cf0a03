/*
 * Draws its text rotated 45 degrees anticlockwise about a point on the view's diagonal and then
 * shifted by an offset along the rotated axis.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import common.DisplayUtils;

public class OfferDiscountTextView extends LompsaTextView {

    /**
     * Shared by every instance and computed once, from the paint of the first instance drawn: half
     * its font spacing plus 2dp. The value -1 means it has not been computed yet.
     */
    private static int rotationOffset = -1;

    public OfferDiscountTextView(Context context) {
        super(context);
    }

    public OfferDiscountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OfferDiscountTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (rotationOffset == -1) {
            rotationOffset = (int)((getPaint().getFontSpacing() / 2) + DisplayUtils.dpToPx(2));
        }

        canvas.save();
        // Pivots at (height/2, height/2). save and restore keep the rotation and shift from
        // affecting later drawing on the same canvas.
        canvas.rotate(-45, getHeight() / 2, getHeight() / 2);
        canvas.translate(0, -rotationOffset);
        super.onDraw(canvas);
        canvas.restore();
    }
}
