package common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * View fades.
 */
public final class ViewAnimations {

    /** Where the view stands as the animation starts or ends. */
    public enum Position {
        IN_PLACE
    }

    /** What the animation does to the view. */
    public enum Mode {
        SHOW_FADING, HIDE_FADING
    }

    private ViewAnimations() {
    }

    /**
     * Animates the view from one position to another: SHOW_FADING fades it in over 300 ms,
     * HIDE_FADING fades it out (GONE).
     */
    public static void animateVisibility(View view, Position from, Position to, Mode mode) {
        if (mode == Mode.SHOW_FADING) {
            animateVisibility(view, View.VISIBLE, 300L, null);
        } else if (mode == Mode.HIDE_FADING) {
            animateVisibility(view, View.GONE, 300L, null);
        }
    }

    /**
     * Fades the view in (VISIBLE) or out (GONE or INVISIBLE) over the duration, then sets the
     * visibility and calls the listener, which may be null.
     */
    public static void animateVisibility(final View view, final int visibility, long duration, final Animator.AnimatorListener listener) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        final boolean show = visibility == View.VISIBLE;
        if (show && view.getVisibility() != View.VISIBLE) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
        }
        view.animate().alpha(show ? 1f : 0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.animate().setListener(null);
                view.setVisibility(visibility);
                view.setAlpha(1f);
                if (listener != null) {
                    listener.onAnimationEnd(animation);
                }
            }
        });
    }

    /**
     * Opens the view from height 0 to the height its content wants, at 1 dp per ms.
     */
    public static void expand(final View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                view.getLayoutParams().height = interpolatedTime == 1f
                        ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration((long) (targetHeight / view.getContext().getResources().getDisplayMetrics().density));
        view.startAnimation(animation);
    }

    /**
     * Closes the view from the given height to 0, then hides it (GONE).
     */
    public static class CollapseAnimation extends Animation {
        private final View view;
        private final int initialHeight;

        public CollapseAnimation(View view, int initialHeight) {
            this.view = view;
            this.initialHeight = initialHeight;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            if (interpolatedTime == 1f) {
                view.setVisibility(View.GONE);
            } else {
                view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                view.requestLayout();
            }
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }
}
