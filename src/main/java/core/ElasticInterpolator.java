/*
 * Android interpolator with a default period of 0.3. A smaller period gives more oscillations over
 * the same input range.
 */
package core;

import android.view.animation.Interpolator;

// Elastic ease-out: decays towards 1 while oscillating with the given period.
public final class ElasticInterpolator implements Interpolator {
    private float period;

    public ElasticInterpolator() {
        this.period = 0.3f;
    }

    public ElasticInterpolator(float period) {
        this.period = period;
    }

    @Override
    public float getInterpolation(float input) {
        // With period 0.3, input 0 gives 1·sin(−π/2)+1 = 0, and input 1 gives 2^−10·sin(π/6)+1 ≈
        // 1.0005, so the curve starts at 0 and ends just above 1.
        return (float) (Math.pow(2.0d, (double) (input * -10.0f)) * Math.sin((((double) (input - (this.period / 4.0f))) * 6.283185307179586d) / ((double) this.period)) + 1.0d);
    }
}
