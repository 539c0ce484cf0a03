/*
 * Single-method contract that runs work with a consumer of T and an execution listener.
 */
package o;

public interface WorkExecutor<T> {

    void execute(Consumer<T> arg, ExecutionListener arg2);
}
