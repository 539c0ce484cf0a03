package common;

/**
 * Continues a service's payment at the address the backend gave (PivoModule): the address opens outside the app and
 * the payment is kept until the user comes back.
 */
public final class NotificationSender {
    private static final NotificationSender INSTANCE = new NotificationSender();

    public PaymentCompletion pending;

    public static NotificationSender getInstance() {
        return INSTANCE;
    }

    public void send(String url, PaymentCompletion completion) {
        pending = completion;
        UrlOpener.open(url);
    }
}
