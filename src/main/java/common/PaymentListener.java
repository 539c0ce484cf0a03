package common;

import o.AccountBalance;

/**
 * What Pivo2AcceptP2PPaymentRev3Page tells its opener (PivoModule, PaymentHistoryPage,
 * P2PTransactionDetails2Page) [= PaymentCallback, AcceptPaymentListener, the details page's
 * ResultCallback]: the account the user swiped to pay with (onConfirm), a cancel (onCancel; true
 * while the payment was already being processed), and the page's start/end.
 */
public interface PaymentListener {
    void onStart();

    void onLoading(boolean loading);

    void onConfirm(AccountBalance balance);

    void onCancel(boolean notified);

    void onEnd();
}
