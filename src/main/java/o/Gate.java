/*
 * Contract for reporting whether something is enabled and whether its state is still pending.
 */
package o;

public interface Gate {
    boolean isEnabled();

    boolean isPending();
}
