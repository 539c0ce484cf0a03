package shared;

import fi.op.android.lompsa.page.qrcode.QRCodePage;

/**
 * Shows the menu once a payment's details are shown (TransactionDetailsShowNotificationEvent).
 */
public final class TransactionDetailsShownTask implements Runnable {
    public static final TransactionDetailsShownTask INSTANCE = new TransactionDetailsShownTask();

    @Override
    public final void run() {
        QRCodePage.showMenu();
    }
}
