package common;

/**
 * A balance label's point over the graph: x, the value (cents), whether its label shows and
 * whether it stays shown (today).
 */
public final class GraphPoint {
    public final float x;
    public final double value;
    public final boolean visible;
    public final boolean pinned;

    public GraphPoint(float x, double value, boolean visible, boolean pinned) {
        this.x = x;
        this.value = value;
        this.visible = visible;
        this.pinned = pinned;
    }
}
