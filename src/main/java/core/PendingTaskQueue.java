package core;

import java.util.ArrayDeque;
import java.util.Queue;

import common.BackgroundTask;

/**
 * Background tasks waiting to run one after another, and the one running now.
 */
public final class PendingTaskQueue {

    private static final PendingTaskQueue INSTANCE = new PendingTaskQueue();

    public BackgroundTask currentTask;
    public final Queue<BackgroundTask> tasks = new ArrayDeque<>();

    private PendingTaskQueue() {
    }

    public static PendingTaskQueue getInstance() {
        return INSTANCE;
    }
}
