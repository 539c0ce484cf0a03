/*
 * Reports whether something is enabled and whether it is visible.
 */
package shared;

public interface VisibilityState {
    boolean isEnabled();

    boolean isVisible();
}
