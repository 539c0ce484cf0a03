/*
 * Combines two separately animated values into one PointF animation: the x and y
 * JsonErrorResponseHandler values each feed their own SigningAlgorithm, and
 * RemoteActionCompatParcelizer pairs the two in a BuildDataCollector.
 */
package o;

import android.graphics.PointF;

import java.util.List;

public final class AnimatableSplitDimensionPathValue implements InternalConfig$Factory<PointF, PointF> {
    private final JsonErrorResponseHandler yValue;
    private final JsonErrorResponseHandler xValue;

    public AnimatableSplitDimensionPathValue(JsonErrorResponseHandler xValue, JsonErrorResponseHandler yValue) {
        this.xValue = xValue;
        this.yValue = yValue;
    }

    @Override
    public final SignerFactory<PointF, PointF> RemoteActionCompatParcelizer() {
        return new BuildDataCollector(new SigningAlgorithm(this.xValue.IconCompatParcelizer), new SigningAlgorithm(this.yValue.IconCompatParcelizer));
    }

    @Override
    public final List<CognitoUser$3$2<PointF>> MediaBrowserCompat$CustomActionResultReceiver() {
        // Callers must read keyframes from the x and y values themselves; this method always
        // throws.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean write() {
        // True only when both axes report true; y is not asked when x already returns false.
        return this.xValue.write() && this.yValue.write();
    }
}
