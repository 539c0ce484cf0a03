/*
 * Declares a string-keyed store of LottieAnimationView instances with lookup, insertion, removal
 * and key listing.
 */
package o;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

public interface CompositionCache {
    List<String> keys();

    LottieAnimationView get(String str);

    void put(LottieAnimationView lottieAnimationView);

    void remove(String str);
}
