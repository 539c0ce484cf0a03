package common;

/**
 * States of a {@link BackgroundTask}.
 */
public final class BackgroundTaskState {

    public enum Status {
        PENDING,
        RUNNING,
        FINISHED
    }

    private BackgroundTaskState() {
    }
}
