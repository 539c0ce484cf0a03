/*
 * A Runnable that, when run, wraps its owner in a new OwnerTask and hands it to that owner's
 * dispatcher.
 */
package app;

public final class DispatchOwnerTask implements Runnable {
    private final TaskOwner owner;

    public DispatchOwnerTask(TaskOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        TaskOwner taskOwner = owner;

        taskOwner.dispatcher.dispatch(new OwnerTask(taskOwner));
    }
}
