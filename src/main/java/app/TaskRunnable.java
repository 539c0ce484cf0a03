/*
 * Wraps a task so the processor's beginTask and endTask calls come before and after its runTask
 * call.
 */
package app;

final class TaskRunnable implements Runnable {
    private final TaskProcessor owner;
    private final Runnable task;

    TaskRunnable(TaskHost host, TaskProcessor processor, Runnable runnable) {
        this.owner = processor;
        this.task = runnable;
    }

    @Override
    public final void run() {
        this.owner.beginTask();
        this.owner.runTask(this.task);
        this.owner.endTask();
    }
}
