/*
 * Default corner shape that draws a straight line to the radius along x and needs no edge
 * treatment.
 */
package o;

import com.google.android.material.shape.ShapePath;

public class CornerTreatment {
    public void applyCorner( float radius, float interpolation, float width, ShapePath shapePath ) {
        shapePath.lineTo( radius, 0.0f );
    }

    boolean isEdgeTreatmentRequired() {
        return false;
    }
}
