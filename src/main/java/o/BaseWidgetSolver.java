/*
 * Measures the child widgets of a widget group with a solver taken from the parent container, then
 * writes each result back onto the widget as its width, height and baseline. solveAll measures
 * every eligible child in one pass. solveSingle measures one widget using behaviors and sizes that
 * the caller supplies. Both share tempResult as the exchange record: the input height goes into
 * topOffset, and the output is read from leftOffset (width), bottomOffset (height) and count
 * (baseline distance). markDirty and onInvalidate flag every child for remeasurement.
 */
package o;

public class BaseWidgetSolver extends WidgetGroup {

    public void setBounds(int left, int top, int right, int bottom) {
    }

    public int leftPadding = 0;
    public int topPadding = 0;
    public int rightPadding = 0;
    public int bottomPadding = 0;
    public int baselineOffset = 0;
    public int horizontalChainCount = 0;
    public int verticalChainCount = 0;
    public int horizontalMargin = 0;
    public boolean isOptimized = false;
    public int horizontalGroup = 0;
    public int verticalGroup = 0;
    /**
     * Reused by every measurement call, so its outputs must be copied onto the widget before the
     * next call overwrites them.
     */
    protected WidgetSolver.Result tempResult = new WidgetSolver.Result();
    /**
     * Cached by solveSingle after its first lookup; solveAll fetches its own solver from the
     * parent on each call and never reads or sets this field.
     */
    WidgetSolver.Solver solver = null;

    public final void markDirty() {
        // Only the first widgetCount slots are visited, and empty slots are skipped.
        for (int i = 0; i < widgetCount; i++) {
            LayoutWidget widget = widgets[i];
            if (widget != null) {
                widget.needsMeasure = true;
            }
        }
    }

    protected final boolean solveAll() {
        WidgetSolver.Solver solver = null;
        // Returns false without measuring anything when there is no parent or the parent supplies
        // no solver; otherwise returns true after the loop.
        if (parent != null) {
            solver = ((LayoutContainer) parent).getSolver();
        }

        if (solver == null) {
            return false;
        }

        for (int i = 0; i < widgetCount; i++) {
            LayoutWidget widget = widgets[i];
            if (widget == null) {
                continue;
            }
            // Guide widgets are never measured here.
            if (widget instanceof GuideWidget) {
                continue;
            }

            LayoutWidget.DimensionBehavior horizontal = widget.dimensionBehaviors[0];
            LayoutWidget.DimensionBehavior vertical = widget.dimensionBehaviors[1];
            // An axis counts as matching constraints only when its default is not 1. For example,
            // MATCH_CONSTRAINT width with matchConstraintDefaultWidth 1 and a FIXED height is
            // still measured here, with the width asked as WRAP_CONTENT.
            boolean horizontalMatchConstraints = (horizontal == LayoutWidget.DimensionBehavior.MATCH_CONSTRAINT)
                    && widget.matchConstraintDefaultWidth != 1;
            boolean verticalMatchConstraints = (vertical == LayoutWidget.DimensionBehavior.MATCH_CONSTRAINT)
                    && widget.matchConstraintDefaultHeight != 1;
            // Widgets that match constraints on both axes are left to the constraint solver.
            boolean bothMatchConstraints = horizontalMatchConstraints && verticalMatchConstraints;

            if (!bothMatchConstraints) {
                if (horizontal == LayoutWidget.DimensionBehavior.MATCH_CONSTRAINT) {
                    // For a widget measured here, any remaining MATCH_CONSTRAINT axis is offered
                    // to the solver as WRAP_CONTENT.
                    horizontal = LayoutWidget.DimensionBehavior.WRAP_CONTENT;
                }
                if (vertical == LayoutWidget.DimensionBehavior.MATCH_CONSTRAINT) {
                    vertical = LayoutWidget.DimensionBehavior.WRAP_CONTENT;
                }

                tempResult.horizontalBehavior = horizontal;
                tempResult.verticalBehavior = vertical;
                // Visibility 8 gives the solver zero sizes on both axes.
                tempResult.width = widget.visibility == 8 ? 0 : widget.width;
                tempResult.topOffset = widget.visibility == 8 ? 0 : widget.height;

                solver.solve(widget, tempResult);
                widget.setWidth(tempResult.leftOffset);
                widget.setHeight(tempResult.bottomOffset);
                widget.baselineDistance = tempResult.count;
                // A baseline exists only when the reported distance is positive.
                widget.hasBaseline = tempResult.count > 0;
            }
        }
        return true;
    }

    protected final void solveSingle(LayoutWidget widget, LayoutWidget.DimensionBehavior horizontal, int width, LayoutWidget.DimensionBehavior vertical, int height) {
        // Looks only at the direct parent; once a solver is cached, the loop is skipped.
        while (solver == null && parent != null) {
            solver = ((LayoutContainer) parent).getSolver();
        }
        tempResult.horizontalBehavior = horizontal;
        tempResult.verticalBehavior = vertical;
        tempResult.width = width;
        tempResult.topOffset = height;
        solver.solve(widget, tempResult);
        widget.setWidth(tempResult.leftOffset);
        widget.setHeight(tempResult.bottomOffset);
        widget.hasBaseline = tempResult.wrapped;
        widget.baselineDistance = tempResult.count;
        widget.hasBaseline = widget.baselineDistance > 0;
    }

    @Override
    public final void onInvalidate() {
        for (int i = 0; i < widgetCount; i++) {
            LayoutWidget widget = widgets[i];
            if (widget != null) {
                widget.needsMeasure = true;
            }
        }
    }
}
