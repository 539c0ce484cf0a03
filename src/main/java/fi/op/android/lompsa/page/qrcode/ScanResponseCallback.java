package fi.op.android.lompsa.page.qrcode;

import android.view.View;

import fi.op.android.lompsa.R;
import fi.op.android.lompsa.app.Pivo;
import fi.op.android.lompsa.page.MenuPage;
import fi.op.android.lompsa.widget.PDialog;

import java.io.IOException;

import shared.CloseDialogListener;
import shared.LocationStore;
import shared.PageLocator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp callback for the scan request. It is invoked off the main thread, so all view work is
 * posted with runOnUiThread.
 */
public final class ScanResponseCallback implements Callback {

    final QrCodeReadFlow flow;

    ScanResponseCallback(QrCodeReadFlow qrCodeReadFlow) {
        flow = qrCodeReadFlow;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Pivo.getActivity().runOnUiThread(this::hideLoading);
    }

    @Override
    public void onResponse(Call call, Response response) {
        response.code();
        response.headers();

        MenuPage menuPage = PageLocator.find(MenuPage.class);

        // 200 shows a dialog with only a cancel button. 302 stores the Location target and hides
        // the animation. Any other status shows the retry dialog.
        switch (response.code()) {
            case 200:
                if(menuPage != null) { menuPage.hideProgress(); }
                Pivo.getActivity().runOnUiThread(this::showErrorDialog);
                break;

            case 302:
                // Null when the response has no Location header.
                final String redirectUrl = response.header("Location");
                if(menuPage != null) { menuPage.hideProgress(); }
                LocationStore.save(redirectUrl);
                Pivo.getActivity().runOnUiThread(this::hideLoadingOnRedirect);
                break;

            default:
                Pivo.getActivity().runOnUiThread(() -> QrCodeReadFlow.showError(flow, menuPage));
                break;
        }
    }

    private void hideLoading() {
        flow.mReadWaitAnimation.setVisibility(View.GONE);
        flow.mReadWaitAnimation.stopAnimation();
    }

    private void hideLoadingOnRedirect() {
        flow.mReadWaitAnimation.setVisibility(View.GONE);
        flow.mReadWaitAnimation.stopAnimation();
    }

    public static void hidePageProgress() {
        MenuPage pageTemplate = PageLocator.find(MenuPage.class);

        if(pageTemplate != null) {
            pageTemplate.hideProgress();
        }

    }

    private void showErrorDialog() {
        PDialog.Builder builder = PDialog.builder(flow.getContext());
        builder.title = builder.context.getString(R.string.qr_scan_error);
        builder.message = builder.context.getString(R.string.qr_scan_retry);
        CloseDialogListener closeListener = CloseDialogListener.INSTANCE;
        builder.negativeText = builder.context.getString(R.string.cancel);
        builder.negativeListener = closeListener;
        builder.showOld();
    }
}
