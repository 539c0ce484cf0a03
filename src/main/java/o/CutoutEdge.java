/*
 * Draws an edge as two straight segments that meet at a pointed peak on the negative-y side, sized
 * from the stored radius.
 */
package o;

public final class CutoutEdge extends EdgeTreatment {
    private final float radius;

    public CutoutEdge(float radius) {
        this.radius = radius - 0.001f;
    }

    @Override
    final boolean isLineOnly() {
        return true;
    }

    @Override
    public final void getEdgePath(float length, float center, float interpolation, ShapePath shapePath) {
        float dx = (float) ((((double) this.radius) * Math.sqrt(2.0d)) / 2.0d);
        float dy = (float) Math.sqrt(Math.pow((double) this.radius, 2.0d) - Math.pow((double) dx, 2.0d));
        // dx and dy both come out as radius·√2/2. With a stored radius of 10, the sides run from
        // (center−7.071, 2.929) and (center+7.071, 2.929) to the peak at (center, −4.142), each at
        // 45 degrees.
        shapePath.addArc(center - dx, ((float) -((((double) this.radius) * Math.sqrt(2.0d)) - ((double) this.radius))) + dy, 270.0f, 0.0f);
        shapePath.lineTo(center, -((float) ((((double) this.radius) * Math.sqrt(2.0d)) - ((double) this.radius))));
        shapePath.lineTo(dx + center, ((float) -((((double) this.radius) * Math.sqrt(2.0d)) - ((double) this.radius))) + dy);
    }
}
