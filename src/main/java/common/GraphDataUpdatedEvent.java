package common;

/**
 * Posted on o.EventBus when the balance graph starts loading another account's data.
 */
public class GraphDataUpdatedEvent {
}
