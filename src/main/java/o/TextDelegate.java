/*
 * Holds an enabled flag that defaults to true and a string-to-string map; its animation view and
 * drawable fields are always null.
 */
package o;

import com.airbnb.lottie.LottieDrawable;

import java.util.HashMap;
import java.util.Map;

public class TextDelegate {
    public boolean enabled = true;
    public final Map<String, String> values = new HashMap();
    private final com.airbnb.lottie.LottieAnimationView animationView = null;
    private final LottieDrawable target = null;

    TextDelegate() {
    }
}
