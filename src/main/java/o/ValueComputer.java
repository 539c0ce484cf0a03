/*
 * Computes a long from current and target values, each paired with a Timeline.
 */
package o;

public interface ValueComputer {
    long compute(float currentValue, Timeline currentVelocity, float targetValue, Timeline targetVelocity);
}
