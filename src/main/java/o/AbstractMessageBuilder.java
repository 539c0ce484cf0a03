/*
 * Builder base that merges a message into itself only when it has the same concrete type as
 * defaultInstance(); mergeWith checks this, then hands the message to the subclass's typed
 * mergeFrom, and clone returns copy().
 */
package o;

public abstract class AbstractMessageBuilder<MessageType extends BaseMessage<MessageType, BuilderType>,
BuilderType extends AbstractMessageBuilder<MessageType, BuilderType>>
  implements MessageBuilder
{
    @Override
    public Object clone()
        throws CloneNotSupportedException
    {
        return copy();
    }

    @Override
    public final MessageBuilder mergeWith(Message message)
    {
        // isInstance also accepts subclasses of the default instance's class, and null fails the
        // check and is rejected here.
        if (!defaultInstance().getClass().isInstance(message))
        {
            throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
        } else
        {
            return mergeFrom((MessageType) (BaseMessage) message);
        }
    }

    protected abstract BuilderType mergeFrom(MessageType messagetype);

    public abstract BuilderType copy();

    public AbstractMessageBuilder()
    {
    }
}
