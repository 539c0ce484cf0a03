package o;

/**
 * Posted on o.EventBus when LimitManager's settings have arrived (success: the limiitti setting is
 * on) or failed (error).
 */
public final class LimitEvent {
    public final ApiError error;
    public final boolean success;

    public LimitEvent(ApiError error) {
        this.error = error;
        this.success = false;
    }

    public LimitEvent(boolean success) {
        this.error = null;
        this.success = success;
    }
}
