/*
 * Layout node that adds safe-area insets to a view's own padding or margin. The padding and margin
 * setters record raw prop values per edge slot and mark the node dirty. setLocalData installs an
 * InsetsState, which picks padding or margin mode, which edges get insets, and their sizes, then
 * recomputes at once. onBeforeLayout recomputes only when dirty, and updateSpacing resolves four
 * edges and writes them through applyPadding or layoutNode.setMargin.
 */
package o;

import android.util.TypedValue;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReadableType;

public class SpacingNode extends LayoutNode {

    private InsetsState state;
    private float[] paddings;
    private float[] margins;
    private boolean dirty = false;

    public SpacingNode() {
        // Slots start as NaN to mean unset, so updateSpacing can tell an unset edge from an
        // explicit 0.
        this.paddings = new float[EdgeIndexMap.indices.length];
        this.margins = new float[EdgeIndexMap.indices.length];

        for (int i = 0; i < EdgeIndexMap.indices.length; ++i) {
            this.paddings[i] = Float.NaN;
            this.margins[i] = Float.NaN;
        }
    }

    private void updateSpacing() {

        // Before any InsetsState arrives, the values applied by the superclass setters stay
        // untouched.
        if (this.state == null)
            return;

        final float[] spacing = this.state.mode == InsetsMode.PADDING ? this.paddings : this.margins;

        // Spacing indices: 0 left, 1 top, 2 right, 3 bottom, 6 horizontal, 7 vertical, 8 all.
        float marginOrPaddingBottom = Float.isNaN(spacing[8]) ? 0 : spacing[8];
        // Resolution goes from general to specific: all, then horizontal or vertical, then a
        // single edge, each overriding the previous one when it is not NaN; e.g. all=8,
        // vertical=4, top=2 give left 8, right 8, top 2, bottom 4.
        float marginOrPaddingLeft = marginOrPaddingBottom;
        float marginOrPaddingRight = marginOrPaddingBottom;
        float marginOrPaddingTop = marginOrPaddingBottom;

        if (!Float.isNaN(spacing[6])) {
            marginOrPaddingLeft = spacing[6];
            marginOrPaddingRight = marginOrPaddingLeft;
        }

        if (!Float.isNaN(spacing[7])) {
            marginOrPaddingTop = spacing[7];
            marginOrPaddingBottom = marginOrPaddingTop;
        }

        if (!Float.isNaN(spacing[0]))
            marginOrPaddingLeft = spacing[0];

        if (!Float.isNaN(spacing[2]))
            marginOrPaddingRight = spacing[2];

        if (!Float.isNaN(spacing[1]))
            marginOrPaddingTop = spacing[1];

        if (!Float.isNaN(spacing[3]))
            marginOrPaddingBottom = spacing[3];

        // Prop values are treated as dp and converted to pixels with the stored display metrics
        // before the insets are added.
        marginOrPaddingLeft = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginOrPaddingLeft, DisplayMetricsHolder.metrics);

        marginOrPaddingRight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginOrPaddingRight, DisplayMetricsHolder.metrics);

        marginOrPaddingTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginOrPaddingTop, DisplayMetricsHolder.metrics);

        marginOrPaddingBottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginOrPaddingBottom, DisplayMetricsHolder.metrics);

        final EdgeInsets insets = this.state.insets;

        // Only the edges listed in the state get their inset; the others add 0.
        final float insetTop = this.state.edges.contains(InsetsEdge.TOP) ? insets.top : 0;

        final float insetRight = this.state.edges.contains(InsetsEdge.RIGHT) ? insets.right : 0;

        final float insetBottom = this.state.edges.contains(InsetsEdge.BOTTOM) ? insets.bottom : 0;

        final float insetLeft = this.state.edges.contains(InsetsEdge.LEFT) ? insets.left : 0;

        // The edges are written with the same numbers as the spacing slots: 1 top, 2 right, 3
        // bottom, 0 left.
        if (this.state.mode == InsetsMode.PADDING) {
            super.applyPadding(1, marginOrPaddingTop + insetTop);
            super.applyPadding(2, marginOrPaddingRight + insetRight);
            super.applyPadding(3, marginOrPaddingBottom + insetBottom);
            super.applyPadding(0, marginOrPaddingLeft + insetLeft);
        } else {
            layoutNode.setMargin(LayoutEdge.fromInt(1), marginOrPaddingTop + insetTop);
            layoutNode.setMargin(LayoutEdge.fromInt(2), marginOrPaddingRight + insetRight);
            layoutNode.setMargin(LayoutEdge.fromInt(3), marginOrPaddingBottom + insetBottom);
            layoutNode.setMargin(LayoutEdge.fromInt(0), marginOrPaddingLeft + insetLeft);
        }

    }

    @Override
    public final void onBeforeLayout(LayoutOptimizer update) {

        // Clearing the flag before recomputing means several prop changes between two layouts cost
        // a single update.
        if (this.dirty) {
            this.dirty = false;
            this.updateSpacing();
        }

    }

    @Override
    public final void setLocalData(Object update) {

        if (!(update instanceof InsetsState))
            return;

        final InsetsState spacingAugmented = (InsetsState) update;

        // On a mode switch, the edges written under the old mode are reset to their raw prop
        // values, which drops the insets added there before the new mode applies them to the other
        // property.
        if (this.state != null && this.state.mode != spacingAugmented.mode) {

            if (this.state.mode == InsetsMode.PADDING) {
                super.applyPadding(1, this.paddings[1]);
                super.applyPadding(2, this.paddings[2]);
                super.applyPadding(3, this.paddings[3]);
                super.applyPadding(0, this.paddings[0]);
            } else {

                layoutNode.setMargin(LayoutEdge.fromInt(1), this.margins[1]);
                layoutNode.setMargin(LayoutEdge.fromInt(2), this.margins[2]);
                layoutNode.setMargin(LayoutEdge.fromInt(3), this.margins[3]);
                layoutNode.setMargin(LayoutEdge.fromInt(0), this.margins[0]);
            }

        }

        this.state = spacingAugmented;
        // dirty is cleared because updateSpacing runs immediately and already reflects every
        // recorded prop.
        this.dirty = false;
        this.updateSpacing();

    }

    @Override
    @PropGroup(names = {"padding", "paddingVertical", "paddingHorizontal", "paddingStart", "paddingEnd", "paddingTop", "paddingBottom", "paddingLeft", "paddingRight"})
    public void setPaddings(int index, Dynamic padding) {
        // EdgeIndexMap.indices maps the prop's position in the group to a spacing slot; a
        // non-number value stores NaN, so that edge falls back to broader values.
        this.paddings[EdgeIndexMap.indices[index]] = padding.getType() == ReadableType.Number ? (float) padding.asDouble() : Float.NaN;
        // The superclass still receives the raw value; updateSpacing later overwrites the edges
        // with the inset-adjusted values.
        super.setPaddings(index, padding);
        this.dirty = true;
    }

    @Override
    @PropGroup(names = {"margin", "marginVertical", "marginHorizontal", "marginStart", "marginEnd", "marginTop", "marginBottom", "marginLeft", "marginRight"})
    public void setMargins(int index, Dynamic margin) {
        // Same slot mapping and NaN rule as setPaddings, applied to the margin slots.
        this.margins[EdgeIndexMap.indices[index]] = margin.getType() == ReadableType.Number ? (float) margin.asDouble() : Float.NaN;
        super.setMargins(index, margin);
        this.dirty = true;
    }

}
