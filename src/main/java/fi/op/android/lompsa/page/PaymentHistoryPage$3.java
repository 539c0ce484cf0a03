package fi.op.android.lompsa.page;

import android.os.Handler;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fi.op.android.lompsa.data.BaseResponse;
import fi.op.android.lompsa.page.p2p.P2PTransactionDetails2Page;
import fi.op.android.lompsa.page.payment.Pivo2AcceptP2PPaymentRev3Page;

import shared.DialogTracker;
import shared.EventDispatcher;
import shared.LoadingDialog;
import shared.MarkDetailsShownTask;
import shared.P2PTransaction;
import shared.PageNavigator;
import shared.PaymentConfirmedEvent;
import shared.ServiceCallbacks;
import shared.ServiceError;

public final class PaymentHistoryPage$3 implements ServiceCallbacks.Callback {
	static final boolean assertionsDisabled = !PaymentHistoryPage.class.desiredAssertionStatus();
	final PaymentHistoryPage paymentHistoryPage;

	PaymentHistoryPage$3(PaymentHistoryPage paymentHistoryPage) {
		this.paymentHistoryPage = paymentHistoryPage;
	}

	@Override
	public final void onSuccess(BaseResponse serviceData) {
		Pivo2AcceptP2PPaymentRev3Page pageP2PPay = (Pivo2AcceptP2PPaymentRev3Page) PageNavigator.findPage(Pivo2AcceptP2PPaymentRev3Page.class);
		if (pageP2PPay != null)
			pageP2PPay.setFinished(true);

		P2PTransactionDetails2Page pageTD = PageNavigator.findPage(P2PTransactionDetails2Page.class);
		new Handler().postDelayed(new MarkDetailsShownTask(pageTD), 1000);

		PageNavigator.showPage(new P2PTransactionDetails2Page(this.paymentHistoryPage.getContext(), (P2PTransaction) serviceData));

		EventDispatcher.post(new PaymentConfirmedEvent(serviceData));
	}

	@Override
	public final void onError(ServiceError serviceError) {
		final String message;
		if (serviceError.details != null && serviceError.details.description != null && serviceError.details.description.length() != 0) {
			message = serviceError.details.description;
		}
		else {
			message = String.valueOf(serviceError.getCode());
		}
		String trace = "AWSpostPaymentRequestConfirmAsyncTask onError:" + message + " isIOError:" + serviceError.ioError;
		FirebaseCrashlytics.getInstance().log("PaymentHistoryPage" + " " + trace);
		FirebaseCrashlytics.getInstance().recordException(new Exception("PaymentHistoryPage" + " " + trace));

		serviceError.showError(this.paymentHistoryPage);
		PageNavigator.backTo(MenuPage.class);
	}

	@Override
	public final void onComplete() {
		if (LoadingDialog.dialog != null) {
			try {
				LoadingDialog.dialog.dismiss();
				DialogTracker.remove(LoadingDialog.dialog);
			} catch (Exception ignored) { }
		}
	}

	public static void markDetailsShown(P2PTransactionDetails2Page page) {
		if (!assertionsDisabled && page == null) { throw new AssertionError(); }
		page.setFinished(true);
	}
}
