/*
 * Contract for turning a socket request into a response and transforming one socket frame into
 * another.
 */
package o;

public interface SocketHandler {
    SocketResponse handle(SocketRequest socketRequest);

    SocketFrame process(SocketFrame socketFrame);
}
