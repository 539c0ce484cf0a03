/*
 * Smooth scroller created by LinearSnapHelper. When the target view is laid out, it asks the owner
 * for the offset that centres the view. It then sets that offset as a decelerating scroll, with
 * timings based on screen density and capped in length.
 */
package o;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import androidx.recyclerview.widget.RecyclerView;

final class SnapScroller extends AudioAttributesCompat {
    final LinearSnapHelper owner;

    SnapScroller(LinearSnapHelper owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final void onTargetFound(View view, RecyclerView.SmoothScroller.Action action) {
        LinearSnapHelper owner = this.owner;
        RecyclerView.LayoutManager layoutManager = owner.recyclerView.mLayout;
        int[] snapDistances = owner.calculateSnapDistance(layoutManager, view);

        int dx = snapDistances[0];
        int dy = snapDistances[1];

        // The duration follows the larger axis. For example, dx 30 and dy -50 give a duration for
        // 50 pixels.
        int maxDistance = Math.max(Math.abs(dx), Math.abs(dy));
        int duration = calculateTimeForDeceleration(maxDistance);

        // A zero duration leaves the action unchanged, so no correction scroll runs.
        if (duration > 0) {
            DecelerateInterpolator interpolator = decelerateInterpolator;

            action.mDx = dx;
            action.mDy = dy;
            action.mDuration = duration;
            action.mInterpolator = interpolator;
            action.mChanged = true;
        }
    }

    @Override
    protected final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Gives 100 ms per inch. At 400 dpi that is 0.25 ms per pixel.
        return 100.0F / displayMetrics.densityDpi;
    }

    @Override
    protected final int calculateTimeForScrolling(int dx) {
        // Caps every scroll segment at 100 ms, however far it goes.
        return Math.min(100, super.calculateTimeForScrolling(dx));
    }
}
