package common;

/**
 * Declares no members; it only tags implementing types with a MessageType parameter.
 */
public interface MarkerMessage<MessageType> {
}
