package common;

/**
 * A service action: the service, the action and whether the user already confirmed it,
 * and the payment method that a service turned on uses.
 */
public class PaymentSettingRequest {
    public String service;
    public String action;
    public boolean confirmed;
    /** For QR payments on: the payment method they use (QRCodeIntroContent's choice). */
    public PaymentRequest paymentMethod;
}
