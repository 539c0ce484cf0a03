/*
 * Injected holder that keeps an executor, an event store, a work scheduler and a sync guard as
 * fields for other code to use together.
 */
package o;

import java.util.concurrent.Executor;

public final class TaskExecutor {
    public final Executor executor;
    final EventStore task;
    final WorkScheduler headlessSpec;
    final SyncGuard permissionsSpec;

    @InjectConstructor
    TaskExecutor(Executor executor, EventStore store, WorkScheduler scheduler, SyncGuard guard) {
        this.executor = executor;
        this.task = store;
        this.headlessSpec = scheduler;
        this.permissionsSpec = guard;
    }
}
