/*
 * Holds a list of point keyframes and chooses which evaluator to build for it. It builds
 * ContextDataAggregator when the first keyframe's write, read and MediaMetadataCompat fields are
 * all null, and DeviceDataCollector otherwise.
 */
package o;

import android.graphics.PointF;

import java.util.List;

public final class UrlHttpClient$CurlBuilder implements InternalConfig$Factory<PointF, PointF> {
    private final List<CognitoUser$3$2<PointF>> write;

    public UrlHttpClient$CurlBuilder(List<CognitoUser$3$2<PointF>> list) {
        this.write = list;
    }

    @Override
    public final List<CognitoUser$3$2<PointF>> MediaBrowserCompat$CustomActionResultReceiver() {
        return this.write;
    }

    @Override
    public final boolean write() {
        // True only for a list of exactly one keyframe whose three fields are null; an empty list,
        // or a list of two such keyframes, gives false.
        if (this.write.size() == 1) {
            CognitoUser$3$2 first = this.write.get(0);
            if (first.write == null && first.read == null && first.MediaMetadataCompat == null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final SignerFactory<PointF, PointF> RemoteActionCompatParcelizer() {
        // Checks only the first keyframe, not the list size. A longer list whose first entry has
        // those nulls still gets ContextDataAggregator, and an empty list throws
        // IndexOutOfBoundsException.
        if (this.write.get(0).write == null && this.write.get(0).read == null && this.write.get(0).MediaMetadataCompat == null) {
            return new ContextDataAggregator(this.write);
        }
        return new DeviceDataCollector(this.write);
    }
}
