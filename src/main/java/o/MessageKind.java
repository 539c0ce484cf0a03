/*
 * Generic interface, typed by MessageType, that declares no methods.
 */
package o;

public interface MessageKind<MessageType> {
}
