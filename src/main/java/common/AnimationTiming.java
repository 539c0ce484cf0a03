package common;

/**
 * Durations of the balance graph's loading animations.
 */
public final class AnimationTiming {

    private AnimationTiming() {
    }

    /** One leg of the loading spinner's bounce (ms). */
    public static long getBounceDuration() {
        return 600;
    }
}
