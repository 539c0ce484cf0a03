package fi.op.android.lompsa.page;

import fi.op.android.lompsa.page.payment.Pivo2AcceptP2PPaymentRev3Page;

import common.PaymentListener;
import o.AccountBalance;
import common.PageNavigator;
import o.PaymentDetails;

final class PaymentHistoryPage$1 implements PaymentListener {
	private static final boolean assertionsDisabled = !PaymentHistoryPage.class.desiredAssertionStatus();
	final PaymentHistoryPage page;
	final PaymentDetails paymentDetails;

	PaymentHistoryPage$1(PaymentHistoryPage page1,PaymentDetails o1) {
		this.page = page1;
		this.paymentDetails = o1;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onLoading(boolean success) {
	}

	@Override
	public final void onCancel(final boolean success) {
		PageNavigator.goBack();
	}

	@Override
	public final void onEnd() {

	}

	@Override
	public final void onConfirm(final AccountBalance accountBalance) {
		if (accountBalance != null && accountBalance.cvcRequired != null && accountBalance.cvcRequired) {
			Pivo2AcceptP2PPaymentRev3Page paymentPage = this.page.acceptPage;
			PaymentHistoryPage.clearSearchTerm(this.page, null);
		}
		else {
			PaymentHistoryPage.clearSearchTerm(this.page, null);
		}
		if (!assertionsDisabled && accountBalance == null) {
			throw new AssertionError();
		}
		PaymentHistoryPage.submitPaymentOption(this.page, accountBalance, this.paymentDetails);
	}
}
