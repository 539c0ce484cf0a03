package o;

/**
 * Posted on o.EventBus when LimiittiService has loaded the user's limit data.
 */
public final class LimiittiEvent {
}
