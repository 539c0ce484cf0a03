package core;

/** PaymentSettingsPage row: QR payments, on (a tap opens their settings). */
public final class QrCodeSettingsItem {
}
