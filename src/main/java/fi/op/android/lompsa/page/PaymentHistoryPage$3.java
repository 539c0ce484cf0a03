package fi.op.android.lompsa.page;

import android.os.Handler;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page;
import fi.op.android.lompsa.page.payment.Pivo2AcceptP2PPaymentRev3Page;

import o.DialogTracker;
import o.EventBus;
import common.ProgressDialogs;
import o.MarkDetailsShownTask;
import o.PaymentRequestWrapper;
import common.PageNavigator;
import o.PaymentConfirmedEvent;
import core.ApiClient;
import o.ApiError;

public final class PaymentHistoryPage$3 implements ApiClient.Callback {
	static final boolean assertionsDisabled = !PaymentHistoryPage.class.desiredAssertionStatus();
	final PaymentHistoryPage paymentHistoryPage;

	PaymentHistoryPage$3(PaymentHistoryPage paymentHistoryPage) {
		this.paymentHistoryPage = paymentHistoryPage;
	}

	@Override
	public final void onSuccess(BaseResponse serviceData) {
		Pivo2AcceptP2PPaymentRev3Page pageP2PPay = PageNavigator.findPage(Pivo2AcceptP2PPaymentRev3Page.class);
		if (pageP2PPay != null)
			pageP2PPay.setFinished(true);

		P2PTransactionDetails2Page pageTD = PageNavigator.findPage(P2PTransactionDetails2Page.class);
		new Handler().postDelayed(new MarkDetailsShownTask(pageTD), 1000);

		PageNavigator.push(new P2PTransactionDetails2Page(this.paymentHistoryPage.getContext(), (PaymentRequestWrapper) serviceData));

		EventBus.post(new PaymentConfirmedEvent(serviceData));
	}

	@Override
	public final void onError(ApiError serviceError) {
		final String message;
		if (serviceError.errorInfo != null && serviceError.errorInfo.localizedDescription != null && serviceError.errorInfo.localizedDescription.length() != 0) {
			message = serviceError.errorInfo.localizedDescription;
		}
		else {
			message = String.valueOf(serviceError.statusCode);
		}
		String trace = "AWSpostPaymentRequestConfirmAsyncTask onError:" + message + " isIOError:" + serviceError.networkError;
		FirebaseCrashlytics.getInstance().log("PaymentHistoryPage" + " " + trace);
		FirebaseCrashlytics.getInstance().recordException(new Exception("PaymentHistoryPage" + " " + trace));

		serviceError.showError(this.paymentHistoryPage);
		PageNavigator.popTo(MenuPage.class);
	}

	@Override
	public final void onComplete() {
		if (ProgressDialogs.current != null) {
			try {
				ProgressDialogs.current.dismiss();
				DialogTracker.remove(ProgressDialogs.current);
			} catch (Exception ignored) { }
		}
	}

	public static void markDetailsShown(P2PTransactionDetails2Page page) {
		if (!assertionsDisabled && page == null) { throw new AssertionError(); }
		page.setFinished(true);
	}
}
