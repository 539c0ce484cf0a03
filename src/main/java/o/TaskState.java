package o;

/**
 * Holds the states a task can be in.
 */
public final class TaskState {
  /**
   * Nested, so it is referred to as TaskState.Status.
   */
  public static enum Status {
    PENDING,
    RUNNING,
    FINISHED
  }
}
