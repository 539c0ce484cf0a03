/*
 * A generic MessageReader for ProtoMessage types holding one empty MessageRegistry, fetched once.
 */
package common;

public class MessageParser<MessageType extends ProtoMessage> implements MessageReader<MessageType> {
    private static final MessageRegistry EMPTY_REGISTRY = MessageRegistry.getEmpty();

}
