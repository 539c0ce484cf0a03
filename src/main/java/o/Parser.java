/*
 * Generic marker interface with no members, parameterized by a message type.
 */
package o;

public interface Parser<MessageType>  {

}
