/*
 * Android Interpolator that also exposes a float value through getValue.
 */
package shared;

import android.view.animation.Interpolator;

public abstract class ValueInterpolator implements Interpolator {
    public abstract float getValue();
}
