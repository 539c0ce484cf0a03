/*
 * Passes each animation fraction through unchanged and reports it to a listener first, so an
 * animation's progress can drive other work.
 */
package common;

import android.view.animation.Interpolator;

/**
 * A linear interpolator that tells its listener each progress value.
 */
public class ProgressInterpolator implements Interpolator {

    public interface ProgressListener {
        void onProgress(float progress);
    }

    private final ProgressListener listener;

    public ProgressInterpolator(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public float getInterpolation(float input) {
        // Called for every frame the animation samples, so the listener sees exactly the fraction
        // the animation uses.
        listener.onProgress(input);
        return input;
    }
}
