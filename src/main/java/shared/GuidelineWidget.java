/*
 * Guideline widget: a zero-thickness line on one axis. Its position is an offset from the parent's
 * start edge, an offset back from the end edge, or a fraction. setMode picks the axis and rebinds
 * the single anchor. applyConstraints turns the active value into solver rows against the parent's
 * edges, and applySolverResult reads the solved position back and stretches the line across the
 * parent.
 */
package shared;

import java.util.HashMap;

public final class GuidelineWidget extends LayoutWidget {
    /**
     * When set, applyConstraints fixes the side anchor at its resolved value for one pass and then
     * clears this flag; both isResolved methods return it.
     */
    public boolean resolved;
    // Only one of fraction, startIndex and endIndex is in use at a time; the others stay -1.
    protected float fraction = -1;
    protected int startIndex = -1;
    protected int endIndex = -1;
    public WidgetAnchor side = topAnchor;
    // 1 positions along the left/right anchors, 0 along the top/bottom anchors.
    public int mode;
    private int pendingMode;

    public GuidelineWidget() {
        mode = 0;
        pendingMode = 0;
        // The widget exposes one anchor only: the list holds just side and every sideAnchors slot
        // points to it.
        this.anchors.clear();
        this.anchors.add(this.side);
        int length = this.sideAnchors.length;
        for (int i = 0; i < length; i++) {
            this.sideAnchors[i] = this.side;
        }
    }

    @Override
    public final void copyFrom(LayoutWidget from, HashMap<LayoutWidget, LayoutWidget> map) {
        super.copyFrom(from, map);
        GuidelineWidget source = (GuidelineWidget) from;
        // Values are copied directly, bypassing the setters; resolved is not copied, and setMode
        // rebinds anchors only when the source mode differs from the current one.
        this.fraction = source.fraction;
        this.startIndex = source.startIndex;
        this.endIndex = source.endIndex;
        setMode(source.mode);
    }

    public final void setMode(int mode) {
        // An unchanged mode returns early; any value other than 1 binds the top anchor.
        if (this.mode != mode) {
            this.mode = mode;
            this.anchors.clear();
            if (this.mode == 1) {
                this.side = leftAnchor;
            } else {
                this.side = topAnchor;
            }
            this.anchors.add(this.side);
            int length = this.sideAnchors.length;
            for (int i = 0; i < length; i++) {
                this.sideAnchors[i] = this.side;
            }
        }
    }

    @Override
    public final WidgetAnchor getAnchor(WidgetAnchor.Type type) {
        switch (type) {
            case NONE:
            case CENTER:
            case CENTER_X:
            case CENTER_Y:
            case BASELINE:
                return null;
            case LEFT:
            case RIGHT:
                if (this.mode == 1) {
                    return this.side;
                }
                break;
            case TOP:
            case BOTTOM:
                if (this.mode == 0) {
                    return this.side;
                }
                break;
        }
        // Reached when the requested side does not match the axis, such as LEFT while mode is 0;
        // it throws with the type's name.
        throw new AssertionError(type.name());
    }

    public final void setFraction(float fraction2) {
        // Values of -1 or less are ignored; 0.5 stores 0.5 and clears both indices, so only the
        // fraction drives placement.
        if (fraction2 > -1.0f) {
            this.fraction = fraction2;
            this.startIndex = -1;
            this.endIndex = -1;
        }
    }

    public final void setStartIndex(int startIndex2) {
        // Negative indices are ignored here and in setEndIndex; a valid index clears the other two
        // values.
        if (startIndex2 >= 0) {
            this.fraction = -1.0f;
            this.startIndex = startIndex2;
            this.endIndex = -1;
        }
    }

    public final void setEndIndex(int endIndex2) {
        if (endIndex2 >= 0) {
            this.fraction = -1.0f;
            this.startIndex = -1;
            this.endIndex = endIndex2;
        }
    }

    public final float getFraction() {
        return this.fraction;
    }

    public final int getStartIndex() {
        return this.startIndex;
    }

    public final int getEndIndex() {
        return this.endIndex;
    }

    @Override
    public final boolean isResolvedHorizontally() {
        return this.resolved;
    }

    @Override
    public final boolean isResolvedVertically() {
        return this.resolved;
    }

    @Override
    public final void applyConstraints(SolverSystem system, boolean optimize) {
        if (this.parent != null) {
            LayoutWidget target = (WidgetContainer) this.parent;
            // left and right start as the parent's horizontal edges. Mode 0 swaps them for top and
            // bottom, and rightProcessed follows whether the parent wraps content on that same
            // axis.
            WidgetAnchor left = target.getAnchor(WidgetAnchor.Type.LEFT);
            WidgetAnchor right = target.getAnchor(WidgetAnchor.Type.RIGHT);
            boolean rightProcessed = this.parent != null && this.parent.sizeBehaviors[0] == LayoutWidget.SizeBehavior.WRAP_CONTENT;
            if (this.mode == 0) {
                left = target.getAnchor(WidgetAnchor.Type.TOP);
                right = target.getAnchor(WidgetAnchor.Type.BOTTOM);
                boolean parentWraps = this.parent != null && this.parent.sizeBehaviors[1] == LayoutWidget.SizeBehavior.WRAP_CONTENT;
                rightProcessed = parentWraps;
            }
            // An already resolved position is fixed directly instead of being derived from the parent.
            if (this.resolved && this.side.isResolved) {
                SolverVar source = system.variableFor(this.side);
                system.setFixedValue(source, this.side.isResolved ? this.side.resolvedValue : 0);
                if (this.startIndex != -1) {
                    // The at-least relation between the parent's far edge and the guideline is
                    // added only while the parent wraps content.
                    if (rightProcessed) {
                        system.addAtLeast(system.variableFor(right), source, 0, 5);
                    }
                } else if (this.endIndex != -1 && rightProcessed) {
                    SolverVar target2 = system.variableFor(right);
                    system.addAtLeast(source, system.variableFor(left), 0, 5);
                    system.addAtLeast(target2, source, 0, 5);
                }
                // Clearing the flag makes the next pass derive the position from the index or
                // fraction again.
                this.resolved = false;
            } else if (this.startIndex != -1) {
                SolverVar source2 = system.variableFor(this.side);
                // The guideline equals the start edge plus startIndex: a start edge at 0 and
                // startIndex 100 place it at 100.
                system.addEqual(source2, system.variableFor(left), this.startIndex, 8);
                if (rightProcessed) {
                    system.addAtLeast(system.variableFor(right), source2, 0, 5);
                }
            } else if (this.endIndex != -1) {
                SolverVar source3 = system.variableFor(this.side);
                SolverVar target3 = system.variableFor(right);
                // The offset is negated so the line sits endIndex before the end edge: an end edge
                // at 1080 and endIndex 80 give 1000.
                system.addEqual(source3, target3, -this.endIndex, 8);
                if (rightProcessed) {
                    system.addAtLeast(source3, system.variableFor(left), 0, 5);
                    system.addAtLeast(target3, source3, 0, 5);
                }
            } else if (this.fraction != -1.0f) {
                system.addRow(SolverSystem.percentRow(system, system.variableFor(this.side), system.variableFor(right), this.fraction));
            }
        }
    }

    @Override
    public final void applySolverResult(boolean optimize) {
        if (this.parent != null) {
            int position = SolverSystem.valueOf(this.side);
            // Mode 1 sets x to the position and spans the parent's height; otherwise y is set and
            // the line spans the width. Either length becomes 0 when the parent's visibility is 8.
            if (this.mode == 1) {
                setX(position);
                setY(0);
                setHeight(this.parent.visibility == 8 ? 0 : this.parent.height);
                setWidth(0);
                return;
            }
            setX(0);
            setY(position);
            setWidth(this.parent.visibility == 8 ? 0 : this.parent.width);
            setHeight(0);
        }
    }

    @Override
    public final boolean isBarrierCompatible() {
        return true;
    }
}
