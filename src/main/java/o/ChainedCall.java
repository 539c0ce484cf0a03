/*
 * Continuation that ignores the task it receives and passes its stored owner and pair of pending
 * tasks to the coordinator's static helper, returning that helper's result.
 */
package o;

final class ChainedCall implements TaskContinuation {
    private final TaskCoordinator owner;
    private final PendingTask first;
    private final PendingTask second;

    ChainedCall(TaskCoordinator owner, PendingTask first, PendingTask second) {
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object then(PendingTask task) throws Exception {
        return TaskCoordinator.access$2200(this.owner, this.first, this.second);
    }
}
