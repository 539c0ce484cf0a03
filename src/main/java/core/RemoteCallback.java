/*
 * Callback with two no-argument notifications and one integer state setter.
 */
package core;

public interface RemoteCallback {
    void refresh();

    void reset();

    void setState(int i);
}
