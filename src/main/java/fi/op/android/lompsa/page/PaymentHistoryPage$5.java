package fi.op.android.lompsa.page;

import fi.op.android.lompsa.data.BaseResponse;

import shared.DialogTracker;
import shared.LoadingDialog;
import shared.ServiceCallbacks;
import shared.ServiceError;

final class PaymentHistoryPage$5 implements ServiceCallbacks.Callback {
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
	public final void onError(ServiceError serviceError) {
		if (LoadingDialog.dialog != null) {
			try {
				LoadingDialog.dialog.dismiss();
				DialogTracker.remove(LoadingDialog.dialog);
			} catch (Exception ignored) { }
		}
		serviceError.showError(this.paymentHistoryPage);
	}

	@Override
	public final void onComplete() {
	}
}
