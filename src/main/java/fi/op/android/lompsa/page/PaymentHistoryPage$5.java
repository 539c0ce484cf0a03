package fi.op.android.lompsa.page;

import fi.op.android.lompsa.data.BaseResponse;

import o.DialogTracker;
import common.ProgressDialogs;
import core.ApiClient;
import o.ApiError;

final class PaymentHistoryPage$5 implements ApiClient.Callback {
	final PaymentHistoryPage paymentHistoryPage;

	PaymentHistoryPage$5(PaymentHistoryPage paymentHistoryPage) {
		this.paymentHistoryPage = paymentHistoryPage;
	}

	@Override
	public final void onSuccess(BaseResponse serviceData) {
		// refresh all data
		PaymentHistoryPage.reloadPayments(paymentHistoryPage, paymentHistoryPage.accountId);
	}

	@Override
	public final void onError(ApiError serviceError) {
		if (ProgressDialogs.current != null) {
			try {
				ProgressDialogs.current.dismiss();
				DialogTracker.remove(ProgressDialogs.current);
			} catch (Exception ignored) { }
		}
		serviceError.showError(this.paymentHistoryPage);
	}

	@Override
	public final void onComplete() {
	}
}
