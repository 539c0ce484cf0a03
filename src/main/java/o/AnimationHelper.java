package o;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * View animation helpers.
 */
public final class AnimationHelper {

    /**
     * Told when an animation has ended.
     */
    public interface EndListener {

        void onAnimationEnd();
    }

    private AnimationHelper() {
    }

    /**
     * A fade of the view to the given visibility: VISIBLE shows the view and fades it in, any other
     * value fades it out and keeps it transparent afterwards. The caller sets the duration.
     */
    public static Animation fadeAnimation(View view, int visibility) {
        boolean show = visibility == View.VISIBLE;
        if (show) {
            view.setVisibility(View.VISIBLE);
        }
        AlphaAnimation animation = new AlphaAnimation(show ? 0.0F : 1.0F, show ? 1.0F : 0.0F);
        animation.setFillAfter(!show);
        return animation;
    }
}
