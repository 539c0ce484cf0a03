package core;

/** PaymentSettingsPage row: QR payments, not yet on (a tap opens their introduction). */
public final class QrCodeIntroItem {
}
