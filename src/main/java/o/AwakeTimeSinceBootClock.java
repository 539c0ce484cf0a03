package o;

/**
 * Single-method contract whose write returns a float.
 */
public interface AwakeTimeSinceBootClock {
    float write();
}
