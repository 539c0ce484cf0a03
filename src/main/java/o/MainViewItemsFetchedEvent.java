package o;

/**
 * Posted on o.EventBus when o.QrServiceMarker has loaded the user's payment methods; error is set
 * when loading failed.
 */
public final class MainViewItemsFetchedEvent {
    public final ApiError error;

    public MainViewItemsFetchedEvent() {
        this(null);
    }

    public MainViewItemsFetchedEvent(ApiError error) {
        this.error = error;
    }
}
