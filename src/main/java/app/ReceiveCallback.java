/*
 * Callback with two receive hooks: one with no arguments, and one taking a value plus a
 * ReceiveState.
 */
package app;

public interface ReceiveCallback
{
    void onReceive();
    
    void onReceive(final Object value, final ReceiveState state);
}
