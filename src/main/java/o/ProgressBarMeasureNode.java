/*
 * Sizes a progress bar shadow node for layout by building a real progress bar of the chosen style
 * and reading its size. The constructor registers the node as its layoutNode's measure function,
 * and setStyle records the style name from the styleAttr prop. measure resolves that name to a
 * style number and measures each style only once. It caches the width and height per style and
 * returns them packed into a long.
 */
package o;

import android.util.SparseIntArray;
import android.view.View;

import com.facebook.react.views.progressbar.ReactProgressBarViewManager;

import java.util.HashSet;
import java.util.Set;

public class ProgressBarMeasureNode extends ShadowNode implements MeasureFunction {
    private final Set<Integer> measuredStyles = new HashSet();

    private String styleName = "Normal";
    private final SparseIntArray heights = new SparseIntArray();
    private final SparseIntArray widths = new SparseIntArray();

    public ProgressBarMeasureNode() {
        layoutNode.setMeasureFunction(this);
    }

    @Prop(name = "styleAttr")
    public void setStyle(String styleName) {
        // A null prop resets the style to "Normal".
        this.styleName = styleName == null ? "Normal" : styleName;
    }

    @Override
    public final long measure(float width, MeasureMode widthMode, float height, MeasureMode heightMode) {
        int styleFromString = ReactProgressBarViewManager.getStyleFromString(this.styleName);
        // Each style is measured once with a real progress bar and the size is cached
        if (!this.measuredStyles.contains(Integer.valueOf(styleFromString))) {
            ThemedContext context = themedContext;
            if (context != null) {
                View progressBar = ReactProgressBarViewManager.createProgressBar(context, styleFromString);
                int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(-2, 0);
                progressBar.measure(makeMeasureSpec, makeMeasureSpec);
                this.heights.put(styleFromString, progressBar.getMeasuredHeight());
                this.widths.put(styleFromString, progressBar.getMeasuredWidth());
                this.measuredStyles.add(Integer.valueOf(styleFromString));
            } else {
                // Measuring a style not seen before needs the themed context; without it this
                // fails with AssertionError.
                throw new AssertionError();
            }
        }
        // Width in the high 32 bits, height in the low 32 bits, both as float bits
        return (((long) Float.floatToRawIntBits((float) this.widths.get(styleFromString))) << 32) | ((long) Float.floatToRawIntBits((float) this.heights.get(styleFromString)));
    }
}
