package o;

/** Posted when the payment list model (o.PaymentModel) has loaded the payments. */
public final class PaymentListReadyEvent {

    /** The load's error; null when the list loaded. */
    public ApiError error;
}
