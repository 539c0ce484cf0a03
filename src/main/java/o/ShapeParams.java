/*
 * Holds mutable settings for drawing a shape: fill mode, corner radii or a circle flag, overlay
 * colour, border, padding, clipping and antialiasing. setCornerRadii and setBorder return the same
 * object, so calls can be chained. equals and hashCode cover every field, and the radii array is
 * compared by content.
 */
package o;

import java.util.Arrays;

public final class ShapeParams {
    public FillMode fillMode;
    public float[] cornerRadii;
    boolean circle;
    public int overlayColor;
    float borderWidth;
    int borderColor;
    float padding;
    boolean clipToBounds;
    boolean antiAlias;

    public ShapeParams() {
        this.fillMode = FillMode.BITMAP_ONLY;
        this.circle = false;
        this.cornerRadii = null;
        this.overlayColor = 0;
        this.borderWidth = 0.0F;
        this.borderColor = 0;
        this.padding = 0.0F;
        this.clipToBounds = false;
        this.antiAlias = false;
    }

    /**
     * The eight-slot array is created on first use and then reused, so later calls overwrite it in
     * place; for example setCornerRadii(4, 4, 0, 0) leaves [4, 4, 4, 4, 0, 0, 0, 0].
     */
    public final ShapeParams setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        if (this.cornerRadii == null) {
            this.cornerRadii = new float[8];
        }

        // Each corner takes an x and a y radius.
        this.cornerRadii[1] = this.cornerRadii[0] = topLeft;
        this.cornerRadii[3] = this.cornerRadii[2] = topRight;
        this.cornerRadii[5] = this.cornerRadii[4] = bottomRight;
        this.cornerRadii[7] = this.cornerRadii[6] = bottomLeft;
        return this;
    }

    public final ShapeParams setBorder(int color, float width) {
        // The negated >= rejects NaN as well as negative widths, because every comparison with NaN
        // is false; when it throws, both border fields stay unchanged.
        if (!(width >= 0.0F)) {
            throw new IllegalArgumentException("the border width cannot be < 0");
        } else {
            this.borderColor = color;
            this.borderWidth = width;
            return this;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            ShapeParams that = (ShapeParams)other;
            if (this.circle != that.circle) {
                return false;
            } else if (this.overlayColor != that.overlayColor) {
                return false;
            } else if (Float.compare(that.borderWidth, this.borderWidth) != 0) {
                return false;
            } else if (this.borderColor != that.borderColor) {
                return false;
            } else if (Float.compare(that.padding, this.padding) != 0) {
                return false;
            } else if (this.fillMode != that.fillMode) {
                return false;
            } else if (this.clipToBounds != that.clipToBounds) {
                return false;
            } else if (this.antiAlias != that.antiAlias) {
                return false;
            } else {
                // Two null radii arrays count as equal, but a null array never equals an allocated
                // one, even one filled with zeros.
                return Arrays.equals(this.cornerRadii, that.cornerRadii);
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Each field is folded in by multiplying the running total by 31 and adding; result and
        // partial take turns holding that total and the next field's share.
        int result = this.fillMode != null ? this.fillMode.hashCode() : 0;
        result = (result * 31 + (this.circle ? 1 : 0)) * 31;
        int partial;
        if (this.cornerRadii != null) {
            partial = Arrays.hashCode(this.cornerRadii);
        } else {
            partial = 0;
        }

        partial = (result + partial) * 31 + this.overlayColor;
        // Both 0.0 and -0.0 contribute 0 here.
        if (this.borderWidth != 0.0F) {
            result = Float.floatToIntBits(this.borderWidth);
        } else {
            result = 0;
        }

        result = (partial * 31 + result) * 31 + this.borderColor;
        if (this.padding != 0.0F) {
            partial = Float.floatToIntBits(this.padding);
        } else {
            partial = 0;
        }

        partial = (result * 31 + partial) * 31 + (this.clipToBounds ? 1 : 0);
        return partial * 31 + (this.antiAlias ? 1 : 0);
    }

    public enum FillMode {
        OVERLAY_COLOR,
        BITMAP_ONLY
    }
}
