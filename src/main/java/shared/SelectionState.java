/*
 * Reports whether something is enabled and whether it is selected.
 */
package shared;

public interface SelectionState {
    boolean isEnabled();

    boolean isSelected();
}
