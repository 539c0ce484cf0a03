package common;

/**
 * Posted when the balance history (common.AccountManager) has loaded, success false when it failed.
 */
public class GraphDataFetchedEvent {
    public final boolean success;

    public GraphDataFetchedEvent(boolean success) {
        this.success = success;
    }
}
