/*
 * Single shared TaskContinuation that ignores its input and answers each then call with
 * TaskFactory.createTask.
 */
package o;

public final class CreateTaskContinuation implements TaskContinuation {
    private static final CreateTaskContinuation INSTANCE = new CreateTaskContinuation();

    /**
     * Private, so INSTANCE is the only object.
     */
    private CreateTaskContinuation() {
    }

    public static TaskContinuation getInstance() {
        return INSTANCE;
    }

    @Override
    public final PendingTask then(Object obj) throws Exception {
        return TaskFactory.createTask();
    }
}
