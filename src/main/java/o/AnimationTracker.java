/*
 * Runs layout animations for views on the UI thread and keeps a record of which views are
 * animating. animate either passes new bounds to a layout-handling animation already running for
 * that view id, or creates a fade or size animation for it. TrackingAnimationListener adds each
 * layout-handling animation to the SparseArray when it starts and removes it when it ends.
 * maxDuration holds the longest duration started since reset, and each new maximum reposts
 * pendingRunnable after that delay.
 */
package o;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.facebook.react.bridge.UiThreadUtil;

public final class AnimationTracker {
    /**
     * Static, so every tracker shares one main-looper handler; it is created lazily on the first
     * scheduleReset call.
     */
    private static Handler handler;
    public boolean active;
    public Runnable pendingRunnable;
    public final LayoutAnimation fadeAnimator = new FadeLayoutAnimation();
    public final LayoutAnimation sizeAnimator = new SizeLayoutAnimation();
    public final LayoutAnimation moveAnimator = new MoveLayoutAnimation();
    /**
     * Keyed by view id, and holds an entry only between the start and end callbacks of a
     * layout-handling animation.
     */
    final SparseArray<LayoutHandlingAnimation> animationsByViewId = new SparseArray(0);
    /**
     * -1 means no animation has started since the last reset, so any non-negative duration
     * replaces it.
     */
    public long maxDuration = -1;

    class TrackingAnimationListener implements Animation.AnimationListener {
        final int viewId;

        TrackingAnimationListener(int i) {
            this.viewId = i;
        }

        public final void onAnimationStart(Animation animation) {
            AnimationTracker.this.animationsByViewId.put(this.viewId, (LayoutHandlingAnimation) animation);
        }

        public final void onAnimationEnd(Animation animation) {
            AnimationTracker.this.animationsByViewId.remove(this.viewId);
        }

        public final void onAnimationRepeat(Animation animation) {
        }
    }

    public final void reset() {
        this.fadeAnimator.reset();
        this.sizeAnimator.reset();
        this.moveAnimator.reset();
        this.pendingRunnable = null;
        this.active = false;
        this.maxDuration = -1;
    }

    public final boolean isTracked(View view){
        if(view == null){
            return false;
        }else{
            // A view counts as tracked while tracking is active and it still has a parent, or
            // while an animation is registered under its id; null is never tracked.
            return (this.active && view.getParent() != null) || this.animationsByViewId.get(view.getId()) != null;
        }
    }

    /**
     * The arguments are left, top, width and height, as the fallback layout call shows: (10, 20,
     * 100, 50) lays the view out at 10, 20, 110, 70.
     */
    public final void animate(final View view, int i, int i2, int i3, int i4){
        UiThreadUtil.assertOnUiThread();
        int id = view.getId();
        final LayoutHandlingAnimation existingAnimation = (LayoutHandlingAnimation) this.animationsByViewId.get(id);
        // A running animation takes the new bounds itself, so a second animation is never started
        // on the same view.
        if (existingAnimation != null) {
            existingAnimation.onLayoutUpdate(i, i2, i3, i4);
            return;
        }
        Animation tracked;
        // A view with zero width or height has no size to animate from, so it fades in instead.
        LayoutAnimation layoutAnimation = (view.getWidth() == 0 || view.getHeight() == 0) ? this.fadeAnimator : this.sizeAnimator;
        Animation animation = layoutAnimation.createAnimation(view, i, i2, i3, i4);
        if (animation instanceof LayoutHandlingAnimation) {
            tracked = animation;
            tracked.setAnimationListener(new TrackingAnimationListener(id));
        } else {
            // Any other result, null included, applies the final bounds at once with no tracking.
            view.layout(i, i2, i3 + i, i4 + i2);
        }
        if (animation != null) {
            long duration = animation.getDuration();
            // Example: durations of 300 then 200 set the maximum to 300 and reschedule once; the
            // 200 ms animation starts without rescheduling.
            if (duration > this.maxDuration) {
                this.maxDuration = duration;
                scheduleReset(duration);
            }
            view.startAnimation(animation);
        }
    }

    /**
     * Recurses through every descendant, so a whole subtree stops taking clicks.
     */
    public final void disableClicks(View view) {
        view.setClickable(false);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int i = 0;
            while (i < viewGroup.getChildCount()) {
                disableClicks(viewGroup.getChildAt(i));
                i++;
            }
        }
    }

    public final void scheduleReset(long j){
        if(handler == null){
            handler = new Handler(Looper.getMainLooper());
        }
        // With no pending runnable nothing is posted; removing it first keeps at most one delayed
        // posting queued.
        if(this.pendingRunnable != null){
            handler.removeCallbacks(this.pendingRunnable);
            handler.postDelayed(this.pendingRunnable, j);
        }
    }

}
