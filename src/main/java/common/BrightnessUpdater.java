package common;

import android.view.WindowManager;

import fi.op.android.lompsa.page.qrcode.QrCodeShowFlow;

/**
 * Applies the window brightness and shows the QR code (run on the UI thread).
 */
public final class BrightnessUpdater implements Runnable {
    private final QrCodeShowFlow flow;
    private final WindowManager.LayoutParams layoutParams;

    public BrightnessUpdater(QrCodeShowFlow flow, WindowManager.LayoutParams layoutParams) {
        this.flow = flow;
        this.layoutParams = layoutParams;
    }

    @Override
    public final void run() {
        QrCodeShowFlow.applyBrightness(flow, layoutParams);
    }
}
