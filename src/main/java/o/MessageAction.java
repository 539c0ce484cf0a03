/*
 * Action that runs its ActionHost's callback when invoked and always returns null.
 */
package o;

final class MessageAction
    implements Actions.Action
{
    @Override
    public final Object invoke()
    {
        owner.callback.run();
        return null;
    }

    public MessageAction(ActionHost extension)
    {
        owner = extension;
    }

    private final ActionHost owner;
}
