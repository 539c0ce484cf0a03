package common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * View fades.
 */
public final class ViewAnimations {

    private ViewAnimations() {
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
}
