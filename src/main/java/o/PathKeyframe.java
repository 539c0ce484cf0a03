/*
 * Keyframe of points that copies a source keyframe's fields into the parent. When its start and
 * end points differ, it builds a Path between them using the source's two further values.
 */
package o;

import android.graphics.Path;
import android.graphics.PointF;

public final class PathKeyframe extends CognitoUser$3$2<PointF> {
    /**
     * Stays null when either point is missing or both points coincide.
     */
    Path IconCompatParcelizer;
    private final CognitoUser$3$2<PointF> MediaSessionCompat$QueueItem;

    public PathKeyframe(AmazonServiceException$ErrorType type, CognitoUser$3$2<PointF> source) {
        super(type, (PointF) source.RemoteActionCompatParcelizer, (PointF) source.MediaBrowserCompat$CustomActionResultReceiver, source.write, source.read, source.MediaMetadataCompat, source.MediaDescriptionCompat, source.MediaBrowserCompat$ItemReceiver);
        this.MediaSessionCompat$QueueItem = source;
        // Built once in the constructor, and the method can be called again after the points
        // change. A run that finds equal or missing points leaves any earlier path in place.
        MediaBrowserCompat$CustomActionResultReceiver();
    }

    public final void MediaBrowserCompat$CustomActionResultReceiver() {
        boolean samePoint = true;
        // samePoint stays true when either point is null. PointF.equals(x, y) compares
        // coordinates, so (1,2) and (1,2) count as the same point.
        if (!(this.MediaBrowserCompat$CustomActionResultReceiver == null || this.RemoteActionCompatParcelizer == null || this.RemoteActionCompatParcelizer.equals(((PointF) this.MediaBrowserCompat$CustomActionResultReceiver).x, ((PointF) this.MediaBrowserCompat$CustomActionResultReceiver).y))) {
            samePoint = false;
        }
        // A path is only built between two distinct points
        if (this.RemoteActionCompatParcelizer != null && this.MediaBrowserCompat$CustomActionResultReceiver != null && !samePoint) {
            this.IconCompatParcelizer = CognitoUser$31.IconCompatParcelizer(this.RemoteActionCompatParcelizer, this.MediaBrowserCompat$CustomActionResultReceiver, this.MediaSessionCompat$QueueItem.RatingCompat, this.MediaSessionCompat$QueueItem.MediaSessionCompat$Token);
        }
    }
}
