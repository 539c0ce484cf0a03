/*
 * Runs barcode detection on each image through a detector client and turns the results into
 * overlay graphics and a one-time callback. On success the overlay is cleared, a graphic for the
 * source bitmap is added when one is given, then one graphic per barcode, and the first barcode's
 * raw value goes to the callback. A failure is logged and reported through onFailure. Either
 * report clears the callback, so the owner hears at most once per processor, while graphics keep
 * updating for later frames.
 */
package app;

import android.graphics.Bitmap;

import fi.op.android.lompsa.util.qrcode.GraphicOverlay;

import java.io.IOException;
import java.util.List;

public final class BarcodeScanningProcessor extends DetectionProcessorBase {
    private final BarcodeDetectorClient detector;
    /**
     * Null once a result or failure has been reported.
     */
    private Callback callback;

    public BarcodeScanningProcessor(Callback callback) {
        this.detector = BarcodeDetectorClient.create(DetectorRegistry.getInstance().component,
                new ScanOptions(new ScanOptions.Builder().formats = 256, (byte) 0));
        this.callback = callback;
    }

    @Override
    public final void stop() {
        try {
            // A close failure is only logged, so stop never throws.
            detector.close();
        } catch (IOException e) {
            AppLog.error("QRCode BarcodeScanningProcessor", "Exception thrown while trying to close Barcode Detector: ".concat(String.valueOf(e)));
        }
    }

    @Override
    protected final DetectionTask<List<ScannedBarcode>> detectInImage(DetectionImage image) {
        return this.detector.process(image);
    }

    @Override
    protected final void onFailure(Exception exc) {
        AppLog.error("QRCode BarcodeScanningProcessor", "Barcode detection failed ".concat(String.valueOf(exc)));
        Callback callback = this.callback;
        if (callback != null) {
            callback.onFailure();
            this.callback = null;
        }
    }

    @Override
    protected final void onSuccess(Bitmap bitmap, Object results, GraphicOverlay graphicOverlay) {
        List<ScannedBarcode> list = (List) results;
        // The overlay's graphics list is changed only while holding its lock.
        synchronized (graphicOverlay.lock) {
            graphicOverlay.graphics.clear();
        }
        graphicOverlay.postInvalidate();
        if (bitmap != null) {
            ScreenStackViewManager screenStackViewManager = new ScreenStackViewManager(graphicOverlay, bitmap);
            synchronized (graphicOverlay.lock) {
                graphicOverlay.graphics.add(screenStackViewManager);
            }
        }
        // Every barcode gets a graphic, even after the callback has been cleared.
        for (int i = 0; i < list.size(); i++) {
            ScannedBarcode barcode = list.get(i);
            barcode.data.getRawValue();
            Callback callback = this.callback;
            if (callback != null) {
                // only the first detected barcode is reported
                callback.onResult(barcode.data.getRawValue());
                this.callback = null;
            }
            ScreenViewManager screenViewManager = new ScreenViewManager(graphicOverlay, barcode);
            synchronized (graphicOverlay.lock) {
                graphicOverlay.graphics.add(screenViewManager);
            }
        }
        graphicOverlay.postInvalidate();
    }

    public interface Callback {
        void onFailure();

        void onResult(String str);
    }
}
