/*
 * FutureTask that a TaskScheduler can order: high-priority tasks sort before the others, and ties
 * are broken by a creation index taken from one shared counter, so among tasks of equal priority
 * the earlier-created one sorts first. Failures are logged under the task's name before the future
 * records them. Both constructors wrap the work through TaskWrapping and validate the name.
 */
package o;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

final class PriorityTask<V>
    extends FutureTask<V>
    implements Comparable
{
    PriorityTask(TaskScheduler pool, Callable callable, boolean highPriority, String name)
    {
        super(TaskWrapping.getInstance().wrapCallable(callable));
        this.pool = pool;
        TaskNames.validate(name);
        // getAndIncrement gives each new task the next counter value; at Long.MAX_VALUE this is
        // logged, because the next increment wraps to a negative value that would sort ahead of
        // older tasks.
        index = TaskScheduler.taskCounter.getAndIncrement();
        this.name = name;
        this.highPriority = highPriority;
        if (index == Long.MAX_VALUE)
        {
            pool.getLog().error().log("Tasks index overflow");
        }
    }

    PriorityTask(TaskScheduler pool, Runnable runnable, boolean highPriority, String name)
    {
        super(TaskWrapping.getInstance().wrapRunnable(runnable), null);
        this.pool = pool;
        TaskNames.validate(name);
        index = TaskScheduler.taskCounter.getAndIncrement();
        this.name = name;
        this.highPriority = highPriority;
        if (index == Long.MAX_VALUE)
        {
            pool.getLog().error().log("Tasks index overflow");
        }
    }

    @Override
    protected final void setException(Throwable throwable)
    {
        pool.getLog().error().log(name, throwable);
        if (throwable instanceof FatalTaskError)
        {
            // A FutureTask holds its exception until get() is called, so a FatalTaskError is also
            // handed straight to the default uncaught handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), throwable);
        }
        super.setException(throwable);
    }

    @Override
    public final int compareTo(Object obj)
    {
        PriorityTask prioritytask = (PriorityTask)obj;
        // Priority is compared before index: a high-priority task with index 9 sorts before a
        // normal one with index 2.
        if (highPriority != prioritytask.highPriority)
        {
            if (highPriority)
            {
                return -1;
            } else
            {
                return 1;
            }
        }
        if (index < prioritytask.index)
        {
            return -1;
        }
        if (index > prioritytask.index)
        {
            return 1;
        } else
        {
            // Matching indices are logged as a warning and reported as equal ordering.
            pool.getLog().warn().log("Two tasks share the same index. index", Long.valueOf(index));
            return 0;
        }
    }

    private final TaskScheduler pool;
    private final long index;
    private final String name;
    final boolean highPriority;
}
