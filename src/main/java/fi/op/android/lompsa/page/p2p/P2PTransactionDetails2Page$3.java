package fi.op.android.lompsa.page.p2p;

import fi.op.android.lompsa.page.payment.Pivo2AcceptP2PPaymentRev3Page;

import o.AccountBalance;
import common.PageNavigator;
import common.PaymentListener;

/**
 * Receives the balance result. Every outcome, including a null result, resets the result and then
 * reaches sendPaymentRequest. A checked event returns to the previous page.
 */
final class P2PTransactionDetails2Page$3 implements PaymentListener {
    final P2PTransactionDetails2Page page;

    P2PTransactionDetails2Page$3(final P2PTransactionDetails2Page this$0) {
        this.page = this$0;
    }

    @Override
    public final void onConfirm(final AccountBalance balanceResult) {
        if (balanceResult != null && balanceResult.confirmed != null && balanceResult.confirmed) {
            final P2PTransactionDetails2Page this$0 = this.page;
            final Pivo2AcceptP2PPaymentRev3Page keep = this$0.acceptPaymentPage;
            P2PTransactionDetails2Page.setResult(this$0, null);
        }
        else {
            P2PTransactionDetails2Page.setResult(this.page, null);
        }
        // Runs for every outcome, so sendPaymentRequest also receives a null balance.
        P2PTransactionDetails2Page.sendPaymentRequest(this.page, balanceResult);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onCancel(final boolean state) {
        // Goes back regardless of the checked state.
        PageNavigator.goBack();
    }

    @Override
    public final void onLoading(final boolean result) {
    }

    @Override
    public final void onEnd() {
    }
}
