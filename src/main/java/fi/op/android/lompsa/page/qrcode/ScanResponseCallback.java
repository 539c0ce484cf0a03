package fi.op.android.lompsa.page.qrcode;

import android.net.Uri;
import android.view.View;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.page.PaymentFlowPage;
import fi.op.android.lompsa.widget.PDialog;

import java.io.IOException;

import common.PageNavigator;
import core.NoOpClickListener;
import o.PaymentMainMenuUXFlow;
import shared.LocationStore;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp callback for the scan request. It is invoked off the main thread, so all view work is
 * posted with runOnUiThread. A redirect (302) names the payment the code is for; the pay flow opens
 * for its recipient.
 */
public final class ScanResponseCallback implements Callback {

    final QrCodeReadFlow flow;

    ScanResponseCallback(QrCodeReadFlow qrCodeReadFlow) {
        flow = qrCodeReadFlow;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Pivo.getMainActivity().runOnUiThread(this::hideLoading);
    }

    @Override
    public void onResponse(Call call, Response response) {
        response.code();
        response.headers();

        MenuPage menuPage = PageNavigator.findPage(MenuPage.class);

        // 200 shows a dialog with only a cancel button. 302 stores the Location target, hides
        // the animation and opens the payment. Any other status shows the retry dialog.
        switch (response.code()) {
            case 200:
                if(menuPage != null) { menuPage.hideProgress(); }
                Pivo.getMainActivity().runOnUiThread(this::showErrorDialog);
                break;

            case 302:
                // Null when the response has no Location header.
                final String redirectUrl = response.header("Location");
                if(menuPage != null) { menuPage.hideProgress(); }
                LocationStore.save(redirectUrl);
                Pivo.getMainActivity().runOnUiThread(this::hideLoadingOnRedirect);
                break;

            default:
                Pivo.getMainActivity().runOnUiThread(() -> QrCodeReadFlow.showError(flow, menuPage));
                break;
        }
        response.close();
    }

    private void hideLoading() {
        flow.mReadWaitAnimation.setVisibility(View.GONE);
        flow.mReadWaitAnimation.cancelAnimation();
    }

    private void hideLoadingOnRedirect() {
        flow.mReadWaitAnimation.setVisibility(View.GONE);
        flow.mReadWaitAnimation.cancelAnimation();
        // The redirect names the payment the code is for: its recipient is paid in the pay flow.
        String recipient = LocationStore.location == null ? null : Uri.parse(LocationStore.location).getQueryParameter("recipient");
        if (recipient != null && recipient.length() != 0) {
            PageNavigator.push(new PaymentFlowPage(flow.getContext(), PaymentMainMenuUXFlow.FlowType.PAYMENT, recipient, null, null));
        }
    }

    public static void hidePageProgress() {
        MenuPage pageTemplate = PageNavigator.findPage(MenuPage.class);

        if(pageTemplate != null) {
            pageTemplate.hideProgress();
        }

    }

    private void showErrorDialog() {
        PDialog.Builder builder = PDialog.builder(flow.getContext());
        builder.title = builder.context.getString(R.string.qr_scan_error);
        builder.body = builder.context.getString(R.string.qr_scan_retry);
        NoOpClickListener closeListener = NoOpClickListener.INSTANCE;
        builder.cancelText = builder.context.getString(R.string.cancel);
        builder.cancelListener = closeListener;
        builder.show();
    }
}
