/*
 * Declares dispatching a timed request, returning a boolean, and sending messages.
 */
package o;

interface ConsolePeerManager {
    boolean dispatch(long time, PeerChannel.Request request);

    void send(PeerChannel.Message message);
}
