/*
 * Hands each scheduling request to an injected Executor by wrapping the method spec, handler and
 * response observer in a ScheduleTask together with this dispatcher. The other injected
 * collaborators sit in package-visible fields that the task can reach through the dispatcher it is
 * given.
 */
package o;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class EventDispatcher implements EventScheduler {
  /**
   * Logs under EventRuntime's class name, so output from here shares that logger.
   */
  static final Logger LOGGER = Logger.getLogger(EventRuntime.class.getName());

  private final Executor executor;
  final ExtensionRegistry merge;
  final FutureFactory spec;
  final StreamObserverFactory finished;
  final Schedule permissions;

  @Inject
  public EventDispatcher(
      Executor executor,
      ExtensionRegistry extensionRegistry,
      FutureFactory futureFactory,
      StreamObserverFactory streamObserverFactory,
      Schedule schedule) {
    this.executor = executor;
    this.merge = extensionRegistry;
    this.spec = futureFactory;
    this.finished = streamObserverFactory;
    this.permissions = schedule;
  }

  /** Runs the scheduling work on the executor. */
  @Override
  public final void schedule(
      MethodSpec method,
      CallHandler handler,
      ResponseObserver responseObserver) {
    // Returns once the task is handed to the executor; when and on which thread it runs is up to
    // the executor.
    executor.execute(
        new ScheduleTask(this, method, responseObserver, handler));
  }
}
