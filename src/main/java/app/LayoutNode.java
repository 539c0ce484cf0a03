/*
 * Abstract node of a flexbox-style layout tree, declaring only abstract members. It declares style
 * setters for size, flex, alignment, wrapping, overflow and display; tree building through
 * addChildAt and getChildAt; and a calculateLayout entry point that takes a width and a height. It
 * also declares dirty and new-layout flags (markDirty, isDirty, hasNewLayout, markLayoutSeen) plus
 * pluggable measure and baseline callbacks. Concrete subclasses supply all behaviour.
 */
package app;

public abstract class LayoutNode {

    public abstract LayoutNode getChildAt(int index);

    /**
     * Edge-keyed members such as border, margin, padding and position take one Edge per call, so
     * each side is set separately.
     */
    public abstract float getBorder(Edge edge);

    /**
     * Size limits come in paired absolute and percent setters, and width, height and flex basis
     * also have an auto variant.
     */
    public abstract void setMaxWidth(float value);

    public abstract void setMargin(Edge edge, float value);

    public abstract void setData(Object data);

    public abstract void setPositionType(PositionType positionType);

    public abstract boolean isDirty();

    public abstract void setMinWidth(float value);

    public abstract void markDirty();

    public abstract void setMinHeight(float value);

    public abstract void setOverflow(Overflow overflow);

    public abstract void setMarginPercent(Edge edge, float value);

    public abstract void setWrap(Wrap wrap);

    /**
     * Width and height are read back as DimensionValue rather than float, unlike the float values
     * the setters take.
     */
    public abstract DimensionValue getWidth();

    public abstract void setWidth(float value);

    public abstract void setWidthAuto();

    public abstract void setMaxHeight(float value);

    public abstract void setHeightAuto();

    public abstract void setFlexBasis(float value);

    public abstract FlexDirection getFlexDirection();

    public abstract void setWidthPercent(float value);

    public abstract DimensionValue getHeight();

    public abstract void setHeight(float value);

    public abstract void setPosition(Edge edge, float value);

    public abstract void setFlexBasisAuto();

    public abstract void setHeightPercent(float value);

    public abstract void setPadding(Edge edge, float value);

    public abstract void setFlexGrow(float value);

    public abstract float getFlexGrow();

    public abstract void setFlexShrink(float value);

    public abstract float getFlexShrink();

    public abstract float getAspectRatio();

    public abstract void setAspectRatio(float value);

    public abstract void setFlexBasisPercent(float value);

    public abstract boolean hasNewLayout();

    public abstract void setMinWidthPercent(float value);

    public abstract float getFlex();

    public abstract void setFlex(float value);

    public abstract void setMaxWidthPercent(float value);

    /**
     * Measurement and baselines are supplied as callback objects, and isMeasureDefined reports
     * whether one has been set.
     */
    public abstract void setMeasureFunction(MeasureFunction measureFunction);

    public abstract void setPaddingPercent(Edge edge, float value);

    public abstract void setAlignItems(Align align);

    public abstract void setDisplay(Display display);

    public abstract boolean isMeasureDefined();

    public abstract void reset();

    public abstract void setMinHeightPercent(float value);

    public abstract void calculateLayout(float width, float height);

    public abstract void setAlignSelf(Align align);

    public abstract void setJustifyContent(Justify justify);

    public abstract void setBorder(Edge edge, float value);

    public abstract void markLayoutSeen();

    public abstract void setMaxHeightPercent(float value);

    public abstract void setBaselineFunction(BaselineFunction baselineFunction);

    public abstract void setMarginAuto(Edge edge);

    public abstract void setPositionPercent(Edge edge, float value);

    public abstract void setFlexDirection(FlexDirection flexDirection);

    public abstract void setAlignContent(Align align);

    public abstract void addChildAt(LayoutNode child, int index);

}
