/*
 * Runs a continuation on a task and sends its outcome to the listener's completion: cancellation,
 * an exception, or the result, with exactly one of these per run.
 */
package core;

import com.google.android.gms.tasks.RuntimeExecutionException;

final class TaskResultRunnable implements Runnable {
  final ContinuationListener listener;

  final TaskHandle task;

  @Override
  public final void run() {
    // A cancelled task skips the continuation.
    if (task.isCanceled()) {
      listener.completion.cancel();
      return;
    }
    Object result;
    try {
      result = listener.continuation.then(task);
    } catch (RuntimeExecutionException e) {
      // A cause that is an Exception is unwrapped so the completion sees the original failure. A
      // cause that is null or not an Exception keeps the wrapper.
      if (e.getCause() instanceof Exception) {
        listener.completion.setException((Exception) e.getCause());
      } else {
        listener.completion.setException(e);
      }
      return;
    } catch (Exception e) {
      listener.completion.setException(e);
      return;
    }
    // This is reached only when the continuation returned normally.
    listener.completion.setResult(result);
  }

  TaskResultRunnable(ContinuationListener listener, TaskHandle task) {
    this.listener = listener;
    this.task = task;
  }
}
