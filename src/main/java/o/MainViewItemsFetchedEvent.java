package o;

/**
 * Posted on o.EventBus when o.PaymentMethodsModel has loaded the user's payment methods; error is set
 * when loading failed.
 */
public final class MainViewItemsFetchedEvent {
    public final ApiError error;
    /** The item loaded when one was asked for (core.UserController); null otherwise. */
    public common.PaymentMethod item;

    public MainViewItemsFetchedEvent() {
        this(null);
    }

    public MainViewItemsFetchedEvent(ApiError error) {
        this.error = error;
    }
}
