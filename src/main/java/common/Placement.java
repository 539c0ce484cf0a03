/*
 * Immutable placement with gravity 17 and zero X and Y offsets, all fixed by the constructor.
 */
package common;

public final class Placement {
    public final int gravity;
    public final float offsetX;
    public final float offsetY;

    public Placement() {
        this.gravity = 17;
        this.offsetX = 0.0f;
        this.offsetY = 0.0f;
    }
}
