package common;

/**
 * The service action that turns QR payments on (QRCodeIntroContent).
 */
public final class PaymentSettingConstants {
    public static final String SERVICE_NAME = "qr";
    public static final String ACTION_NAME = "activate";

    private PaymentSettingConstants() {
    }
}
