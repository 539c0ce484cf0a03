/*
 * Draws a horizontal line or divider drawable beside the view's text, filling the width the text
 * leaves free. Each constructor runs readAttributes after the superclass is built. readAttributes
 * sets up linePaint and picks the divider: from the theme's list divider when there is no
 * attribute set, otherwise from the view's own styled attributes. onDraw lets the text draw first,
 * works out the vertical band, then places the line to the left, to the right or on both sides of
 * the measured text, depending on gravity.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import fi.op.android.lompsa.R;

public class LompsaTextViewWithLine extends LompsaTextView {
    /**
     * Gap in pixels between the text and the line. The default of 16 is not density-converted
     * unless an attribute replaces it.
     */
    int lineGap = 16;
    int lineColor = Color.WHITE;
    int lineHeight = 2;
    private Paint linePaint;
    /**
     * Set only by a divider taken from the attribute resource; a theme divider leaves it false.
     */
    boolean isNinePatch = false;

    private static final int[] DIVIDER_ATTRS = {
            android.R.attr.listDivider
    };
    private Drawable divider;

    public LompsaTextViewWithLine(Context context) {
        super(context);
        readAttributes(context, null);
    }

    public LompsaTextViewWithLine(Context context, AttributeSet set){
        super(context, set);
        readAttributes(context, set);
    }

    public LompsaTextViewWithLine(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        readAttributes(context, set);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text is drawn first, so the line is painted after it.
        super.onDraw(canvas);

        int start = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();

        // A divider that is not a nine-patch keeps the full padded height, so top and bottom stay
        // as set above.
        if (!isNinePatch && divider != null) {
            // Placing divider drawable over text
        } else {
            // The band is centered between the top padding and the view bottom: a height of 100
            // with paddingTop 10 gives top 55.
            top = (getHeight() + getPaddingTop())/2;
            if (divider != null) {
                bottom = top + divider.getIntrinsicHeight();
            } else {
                bottom = top + lineHeight;
                // A thick line is shifted up by half its height so it centers on that point:
                // lineHeight 2 turns 55..57 into 54..56.
                if (lineHeight > 1) {
                    bottom -= lineHeight / 2;
                    top -= lineHeight / 2;
                }
            }
        }

        int end = getWidth() - getPaddingRight();
        int textWidth = (int) getPaint().measureText(getText().toString());
        int gravity = getGravity();

        // This is a bit-mask test, and LEFT is checked before RIGHT. Any gravity that matches
        // neither, such as CENTER_HORIZONTAL, takes the two-sided branch.
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
            if (divider != null) {
                divider.setBounds(start + textWidth + lineGap, top, end, bottom);
                divider.draw(canvas);
            } else {
                canvas.drawRect(start + textWidth + lineGap, top, end, bottom, linePaint);
            }
        } else if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            if (divider != null) {
                divider.setBounds(start, top, end - textWidth - lineGap, bottom);
                divider.draw(canvas);
            } else {
                canvas.drawRect(start, top, end - textWidth - lineGap, bottom, linePaint);
            }
        } else {
            // This is where centered text starts within the padded width. With width 300, padding
            // 16 on each side and text 100 it gives 84, so with the default gap the left piece
            // spans 16..68 and the right piece 200..284.
            int middle = (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 - textWidth / 2;
            if (divider != null) {
                divider.setBounds(start, top, middle - lineGap, bottom);
                divider.draw(canvas);
                divider.setBounds(middle + textWidth + lineGap, top, end, bottom);
                divider.draw(canvas);
            } else {
                canvas.drawRect(start, top, middle - lineGap, bottom, linePaint);
                canvas.drawRect(middle + textWidth + lineGap, top, end, bottom, linePaint);
            }
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        linePaint = new Paint();
        linePaint.setColor(getPaint().getColor());
        TypedArray styledAttrs;
        if (attrs == null) {
            styledAttrs = context.obtainStyledAttributes(DIVIDER_ATTRS);
            divider = styledAttrs.getDrawable(0);
        } else {
            // The switch below depends on the styleable's index order; any index it does not list
            // is ignored.
            styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.LompsaTextViewWithLine, 0, 0);
            final int N = styledAttrs.getIndexCount();
            for (int i = 0; i < N; ++i) {
                final int attr = styledAttrs.getIndex(i);
                switch (attr) {
                    case 0:
                        ColorStateList colorStates = styledAttrs.getColorStateList(attr);
                        if(colorStates != null) {
                            // The color is resolved once, against the drawable state at
                            // construction, and falls back to the text color.
                            lineColor = colorStates.getColorForState(getDrawableState(), getPaint().getColor());
                            linePaint.setColor(lineColor);
                        }
                        break;

                    case 1:
                        // -1 acts as a sentinel. If it comes back, the current lineHeight is
                        // treated as dp and converted to pixels.
                        int tempHeight = styledAttrs.getDimensionPixelSize(attr, -1);
                        if (tempHeight != -1) {
                            lineHeight = tempHeight;
                        } else {
                            lineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, lineHeight, getResources().getDisplayMetrics());
                        }
                        break;

                    case 2:
                        int resourceId = styledAttrs.getResourceId(attr, 0);
                        if (resourceId != 0) {
                            divider = context.getResources().getDrawable(resourceId, null);
                            // A nine-patch divider is drawn in the centered band, while any other
                            // drawable spans the full padded height.
                            isNinePatch = divider instanceof NinePatchDrawable;
                        } else {
                            divider = null;
                        }
                        break;

                    case 3:
                        int tempGap = styledAttrs.getDimensionPixelSize(attr, lineGap);
                        if (tempGap != lineGap) {
                            lineGap = tempGap;
                        }
                        break;
                }
            }
        }
        styledAttrs.recycle();
    }
}
