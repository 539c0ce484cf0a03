/*
 * Creates a ScreencastDispatcher$EventDispatchRunnable, passes the exception to its
 * IconCompatParcelizer, and returns it as a getPropertiesForIterable.
 */
package o;

public final class FailedTaskFactory {
    public static <ResultT> getPropertiesForIterable<ResultT> forException(Exception exc) {
        ScreencastDispatcher$EventDispatchRunnable<ResultT> taskCompletionSource = new ScreencastDispatcher$EventDispatchRunnable<>();
        taskCompletionSource.IconCompatParcelizer(exc);
        return taskCompletionSource;
    }
}
