package shared;

import android.view.View;

import fi.op.android.lompsa.page.qrcode.QrCodeReadFlow;

/**
 * The QR reader's "scan failed" dialog: try again starts the camera and scanning anew.
 * [QrCodeReadFlow's RetryListener; shared.RetryListener is the terms page's]
 */
public final class ScanRetryListener implements View.OnClickListener {
    private final QrCodeReadFlow flow;

    public ScanRetryListener(QrCodeReadFlow flow) {
        this.flow = flow;
    }

    @Override
    public final void onClick(View v) {
        QrCodeReadFlow.checkCamera(flow);
    }
}
