/*
 * Single shared TaskContinuation that ignores its input and answers each then call with
 * TaskFactory.createFollowUpTask.
 */
package o;

public final class CreateFollowUpTaskContinuation implements TaskContinuation {
    private static final CreateFollowUpTaskContinuation INSTANCE = new CreateFollowUpTaskContinuation();

    /**
     * Private, so INSTANCE stays the only object, reached through getInstance.
     */
    private CreateFollowUpTaskContinuation() {
    }

    public static TaskContinuation getInstance() {
        return INSTANCE;
    }

    @Override
    public final PendingTask then(Object obj) throws Exception {
        return TaskFactory.createFollowUpTask();
    }
}
