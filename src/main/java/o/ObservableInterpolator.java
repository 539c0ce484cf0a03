/*
 * Interpolator that keeps the standard accelerate-then-decelerate curve and reports each computed
 * value to a listener.
 */
package o;

import android.view.animation.AccelerateDecelerateInterpolator;

public final class ObservableInterpolator extends AccelerateDecelerateInterpolator {
    private Listener listener;

    public ObservableInterpolator(Listener listener0) {
        this.listener = listener0;
    }

    @Override
    public final float getInterpolation(float input) {
        float result = super.getInterpolation(input);
        // The listener is called on every frame with the eased value, not the raw input; a null
        // listener fails here with a NullPointerException.
        this.listener.onInterpolate(result);
        return result;
    }

    public interface Listener {
        void onInterpolate(float f);
    }
}
