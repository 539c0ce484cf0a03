/*
 * GridView that can report a height large enough for all of its rows instead of the height its
 * parent offers. Call setExpanded(true) before measuring to turn this on; with false it measures
 * as a normal grid.
 */
package fi.op.android.lompsa.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ExpandableHeightGridView extends GridView {
    /**
     * Off by default, so the grid measures normally until setExpanded(true) is called.
     */
    boolean expanded = false;

    public ExpandableHeightGridView(Context context) {
        super(context);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.expanded) {
            // Measure with a very large height so that all rows are laid out
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK, MeasureSpec.AT_MOST));
            // Copies the full measured height into the layout params, so later layout passes give
            // the grid room for every row.
            this.getLayoutParams().height = this.getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }
}
