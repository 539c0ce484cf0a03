/*
 * Callback that receives a state name and whether that state is active.
 */
package o;

public interface StateListener {
    void onStateChanged(String state, boolean active);
}
