/*
 * An image view that stays square by measuring its height under the width's constraint and then
 * forcing the height to equal the measured width.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * This image view always uses its measured width as both its width and its height.
 */
public class LompsaSquareImageView extends LompsaImageView {

    public LompsaSquareImageView(final Context context) {
        super(context);
    }

    public LompsaSquareImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public LompsaSquareImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The width spec is passed for both sizes, and a result such as 200 by 180 is then
        // corrected to 200 by 200.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        final int width = getMeasuredWidth();
        if (width != getMeasuredHeight()) {
            setMeasuredDimension(width, width);
        }
    }
}
