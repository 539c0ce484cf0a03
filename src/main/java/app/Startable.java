/*
 * Deprecated interface declaring a paired start and stop lifecycle.
 */
package app;

@Deprecated
public interface Startable {
    void start();

    void stop();
}
