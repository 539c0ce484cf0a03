/*
 * Edge shape that forwards drawing to a wrapped shape after lowering the second argument by a
 * fixed offset, and reports the wrapped shape's intersection flag unchanged.
 */
package o;

public final class OffsetPathWrapper extends EdgeShape {
    private final EdgeShape delegate;
    private final float offset;

    public OffsetPathWrapper(EdgeShape edgeShape, float f) {
        this.delegate = edgeShape;
        this.offset = f;
    }

    @Override // o.EdgeShape
    public final void drawEdge(float f, float f2, float f3, PathBuilder pathBuilder) {
        // For example, with an offset of 2, a call with f2 = 10 reaches the delegate as 8.
        this.delegate.drawEdge(f, f2 - this.offset, f3, pathBuilder);
    }

    @Override // o.EdgeShape
    final boolean forcesIntersection() {
        return this.delegate.forcesIntersection();
    }
}
