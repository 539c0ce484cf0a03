/*
 * Holds a list of entries that pair an int array with a ValueAnimator, the entry currently chosen,
 * and the animator now running. A shared end listener, built in the constructor, clears
 * runningAnimator when that same animator finishes.
 */
package o;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import java.util.ArrayList;

public final class AnimatorTracker {
    public final ArrayList<Entry> entries = new ArrayList();
    public Entry current = null;
    public final Animator.AnimatorListener endListener;
    public ValueAnimator runningAnimator = null;

    public static final class Entry {
        public final int[] values;
        public final ValueAnimator animator;

        public Entry(int[] values, ValueAnimator valueAnimator) {
            this.values = values;
            this.animator = valueAnimator;
        }
    }

    public AnimatorTracker() {
        final AnimatorTracker animatorTracker = this;
        this.endListener = new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                // The identity check means an end event from an animator that has since been
                // replaced leaves the newer runningAnimator in place.
                if (animatorTracker.runningAnimator == animator) {
                    animatorTracker.runningAnimator = null;
                }
            }
        };
    }
}
