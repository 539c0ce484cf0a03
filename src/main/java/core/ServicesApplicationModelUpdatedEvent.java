package core;

import o.ApiError;

/**
 * Posted on o.EventBus when the services list (internal.ServiceListLoader) has loaded or changed;
 * error is set when loading failed.
 */
public final class ServicesApplicationModelUpdatedEvent {
    public final ApiError error;

    public ServicesApplicationModelUpdatedEvent() {
        this(null);
    }

    public ServicesApplicationModelUpdatedEvent(ApiError error) {
        this.error = error;
    }
}
