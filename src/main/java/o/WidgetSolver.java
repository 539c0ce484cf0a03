/*
 * Drives the measurement of layout widgets through a pluggable Solver, passing inputs and outputs
 * through a reusable Result. solveWidget fills the Result from a widget, lets the solver measure
 * it, and copies the measured width, height and baseline back. collectMatches gathers the children
 * that match constraints on either axis and marks the container's measure state dirty.
 */
package o;

import java.util.ArrayList;

public final class WidgetSolver {

    /**
     * Rebuilt from scratch by each collectMatches call.
     */
    public final ArrayList<LayoutWidget> matchedWidgets = new ArrayList<>();
    private Result result = new Result();
    public LayoutContainer container;

    public WidgetSolver(LayoutContainer container) {
        this.container = container;
    }

    public final void collectMatches(LayoutContainer container) {
        matchedWidgets.clear();
        int count = container.children.size();
        for (int i = 0; i < count; i++) {
            LayoutWidget widget = container.children.get(i);
            // A widget is collected when either axis is MATCH_CONSTRAINT.
            if (widget.dimensionBehaviors[0] == LayoutWidget.DimensionBehavior.MATCH_CONSTRAINT
                    || widget.dimensionBehaviors[1] == LayoutWidget.DimensionBehavior.MATCH_CONSTRAINT) {
                matchedWidgets.add(widget);
            }
        }
        container.measureState.dirty = true;
    }

    // Lays out the container at the given size with its minimum sizes cleared, then restores them.
    public final void solveWithSize(LayoutContainer c, int minWidth, int minHeight) {
        // Minimum sizes are zeroed while the width and height are set, then restored before
        // layout. layout() runs on the container given to the constructor, not on c.
        int prevMinWidth = c.getMinWidth();
        int prevMinHeight = c.getMinHeight();
        c.setMinWidth(0);
        c.setMinHeight(0);
        c.setWidth(minWidth);
        c.setHeight(minHeight);
        c.setMinWidth(prevMinWidth);
        c.setMinHeight(prevMinHeight);
        container.layout();
    }

    public final boolean solveWidget(Solver solver, LayoutWidget widget, int state) {
        result.horizontalBehavior = widget.dimensionBehaviors[0];
        result.verticalBehavior = widget.dimensionBehaviors[1];
        result.width = widget.visibility == 8 ? 0 : widget.width;
        result.topOffset = widget.visibility == 8 ? 0 : widget.height;
        // changed is reset first so the return value reflects only this solver call.
        result.changed = false;
        result.state = state;
        boolean horizontalMatchConstraints = (result.horizontalBehavior == LayoutWidget.DimensionBehavior.MATCH_CONSTRAINT);
        boolean verticalMatchConstraints = (result.verticalBehavior == LayoutWidget.DimensionBehavior.MATCH_CONSTRAINT);
        boolean horizontalUseRatio = horizontalMatchConstraints && widget.dimensionRatio > 0.0f;
        boolean verticalUseRatio = verticalMatchConstraints && widget.dimensionRatio > 0.0f;
        // A MATCH_CONSTRAINT axis with a positive dimension ratio and default 4 is passed as
        // FIXED. For example, a width of 100 with ratio 1.5 is offered to the solver as a fixed
        // 100.
        if (horizontalUseRatio && widget.matchConstraintDefaults[0] == 4) {
            result.horizontalBehavior = LayoutWidget.DimensionBehavior.FIXED;
        }
        if (verticalUseRatio && widget.matchConstraintDefaults[1] == 4) {
            result.verticalBehavior = LayoutWidget.DimensionBehavior.FIXED;
        }
        solver.solve(widget, result);
        widget.setWidth(result.leftOffset);
        widget.setHeight(result.bottomOffset);
        widget.hasBaseline = result.wrapped;
        widget.baselineDistance = result.count;
        widget.hasBaseline = widget.baselineDistance > 0;
        // state returns to STATE_NONE after each call, so the caller's value holds only while the
        // solver runs.
        result.state = Result.STATE_NONE;
        return result.changed;
    }

    public interface Solver {
        /**
         * Reads the behaviors, width, topOffset (as height) and state from the Result, and writes
         * leftOffset, bottomOffset, count and changed back for the caller to copy.
         */
        void solve(LayoutWidget widget, Result result);

        void finish();
    }

    public static final class Result {
        public static int STATE_NONE = 0;
        public static int STATE_ONE = 1;
        public static int STATE_TWO = 2;
        public LayoutWidget.DimensionBehavior verticalBehavior;
        public boolean wrapped;
        public int count;
        public int leftOffset;
        public int bottomOffset;
        public int topOffset;
        public int width;
        public boolean changed;
        public int state;
        public LayoutWidget.DimensionBehavior horizontalBehavior;
    }
}
