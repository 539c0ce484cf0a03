package o;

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
}
